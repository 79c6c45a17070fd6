package com.zenbevio.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.pelnemex.loan.pay.utils.MobileSecurePayer;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.stub.PayGateway;
import com.zenbevio.secure.util.UiUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenSignTest {

    private JSONObject sign(String userId, String cardNo) throws Exception {
        // A null pay_product leaves the key out of the request, because JSONObject.put with a null
        // value removes the name.
        return sign(userId, cardNo, null);
    }

    /** Runs doTokenSign for one card (pay_product if not null) and returns the message-100 reply. */
    private JSONObject sign(String userId, String cardNo, String payProduct) throws Exception {
        PayGateway.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array is used because the handler lambda may only capture effectively final
        // locals.
        final Object[] reply = new Object[1];
        MobileSecurePayer payer = new MobileSecurePayer();
        payer.setCallbackHandler(new Handler(Looper.getMainLooper(), msg -> {
            // Only message 100 is kept. Returning true marks every message, including other codes,
            // as handled.
            if (msg.what == 100) reply[0] = msg.obj;
            return true;
        }), 100);
        payer.setTestMode(false);
        payer.doTokenSign(new JSONObject().put("oid_partner", "201703010001").put("user_id", userId)
                .put("card_no", cardNo).put("acct_name", "张三").put("id_no", "110101199003071234")
                .put("bind_mob", "13800138000").put("pay_product", payProduct), activity);
        // Polls for at most 300 × 20 ms, about 6 s. idle() runs the queued main-looper messages so
        // the handler above can fire.
        for (int i = 0; i < 300 && reply[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If no reply came in time, reply[0] is still null and this throws NullPointerException.
        return new JSONObject(reply[0].toString());
    }

    @Test
    public void signsCard() throws Exception {
        JSONObject reply = sign("u1", "6222021234567890123");
        assertEquals("0000", reply.getString("ret_code"));
        assertEquals(reply.getString("no_agree"), PayGateway.start().agreement("6222021234567890123").getString("no_agree"));
        assertEquals("u1", PayGateway.start().agreement("6222021234567890123").getString("user_id"));
    }

    @Test
    public void signsCardForQuickPayProduct() throws Exception {
        assertEquals("0000", sign("u4", "6222021111222233334", "2").getString("ret_code"));
    }

    @Test
    public void buildsBankCardWithoutPayRequest() {
        assertNotNull(UiUtils.buildBankCard(new BankCard(), new PayInfo()));
    }

    @Test
    public void refusesCardSignedByAnotherUser() throws Exception {
        sign("u2", "6222029876543210987");
        // This is the same card as the first sign but a different user, and the stored agreement
        // must keep the first owner.
        JSONObject reply = sign("u3", "6222029876543210987");
        assertNotEquals("0000", reply.getString("ret_code"));
        assertEquals("该银行卡已被其他用户签约", reply.getString("ret_msg"));
        assertEquals("u2", PayGateway.start().agreement("6222029876543210987").getString("user_id"));
    }
}
