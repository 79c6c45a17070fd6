package com.pelnemex.loan.ui;

import android.app.Activity;
import android.widget.PopupWindow;

import com.pelnemex.loan.R;
import com.pelnemex.loan.Screens;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.stub.LoanServer;
import com.pelnemex.loan.ui.activity.AuthActivity;
import com.pelnemex.loan.ui.fragment.FragmentBankInfoAuth;
import com.pelnemex.loan.ui.fragment.FragmentPersonInfoAuth;
import com.pelnemex.loan.widgets.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bank card auth: the card form, the payment SDK's token sign against the gateway, the confirm. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BankCardTest {

    /** Signs in a user whose ID card is passed, opens the auth tab's bank item, picks the first bank. */
    private static Activity bankScreen(String phone, String name) throws Exception {
        Activity main = Screens.signedIn(phone, "pw123456");
        LoanServer.passIdCard(phone, name, "110101199003077777");
        ((BottomBar) main.findViewById(R.id.bottomBar)).setCurrentItem(1);
        Screens.waitFor(() -> Config.allUserAuthInfoEntity != null && Config.allUserAuthInfoEntity.getData().getIdCard() != null
                && name.equals(Config.allUserAuthInfoEntity.getData().getIdCard().getRealName()));
        Screens.click(main, R.id.ll_bank);
        Activity auth = Screens.next(main);
        assertTrue(auth instanceof AuthActivity);
        Screens.waitFor(() -> Config.SettingInfo != null);
        Screens.click(auth, R.id.panel_bank);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.btn_confirm).performClick();
        Screens.idle(10);
        return auth;
    }

    private static void submit(Activity auth, String card) {
        Screens.type(auth, R.id.edt_card_id, card);
        Screens.type(auth, R.id.edt_phone_number, "13800138000");
        Screens.click(auth, R.id.btn_next);
    }

    private static boolean showing(Activity auth, Class<?> fragment) {
        return fragment.isInstance(((BaseFragmentActivity) auth).getSupportFragmentManager().findFragmentById(R.id.fl_container));
    }

    @Test
    public void bindsCardAndMovesOnToPersonalInfo() throws Exception {
        Activity auth = bankScreen("13911000001", "张三");
        submit(auth, "6222021234567890128");
        Screens.waitFor(() -> showing(auth, FragmentPersonInfoAuth.class));
        assertEquals("Success", LoanServer.authState("13911000001", "bank"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Screens.shoot(auth, "bank-bound");
    }

    @Test
    public void gatewayRefusesCardSignedForAnotherUser() throws Exception {
        Activity first = bankScreen("13911000002", "李四");
        submit(first, "6217001234567890015");
        Screens.waitFor(() -> showing(first, FragmentPersonInfoAuth.class));
        while (shadowOf(first).getNextStartedActivity() != null) ;
        Activity auth = bankScreen("13911000003", "王五");
        submit(auth, "6217001234567890015");
        Screens.waitFor(() -> "该银行卡已被其他用户签约".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(showing(auth, FragmentBankInfoAuth.class));
        assertEquals("WaittingSubmit", LoanServer.authState("13911000003", "bank"));
        Screens.shoot(auth, "bank-refused");
    }

    @Test
    public void refusesCardNumberFailingCheck() throws Exception {
        Activity auth = bankScreen("13911000004", "赵六");
        submit(auth, "6222021234567890129");
        Screens.idle(1000);
        assertEquals("银行卡号格式不正确，请重新填写", ShadowToast.getTextOfLatestToast());
        assertTrue(showing(auth, FragmentBankInfoAuth.class));
        assertEquals("WaittingSubmit", LoanServer.authState("13911000004", "bank"));
    }

    @Test
    public void bankListIsFetchedAgainWhenTheSettingsFailedAtStart() throws Exception {
        Activity main = Screens.signedIn("13911000005", "pw123456");
        LoanServer.passIdCard("13911000005", "孙七", "110101199003077777");
        ((BottomBar) main.findViewById(R.id.bottomBar)).setCurrentItem(1);
        Screens.waitFor(() -> Config.allUserAuthInfoEntity != null && Config.allUserAuthInfoEntity.getData().getIdCard() != null
                && "孙七".equals(Config.allUserAuthInfoEntity.getData().getIdCard().getRealName()));
        String server = System.getProperty("loan.server");
        System.setProperty("loan.server", "http://127.0.0.1:1"); // no answer: the settings fetch fails
        Config.SettingInfo = null;
        int toasts = ShadowToast.shownToastCount();
        Screens.click(main, R.id.ll_bank);
        Activity auth = Screens.next(main);
        Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        System.setProperty("loan.server", server);
        Screens.click(auth, R.id.panel_bank);
        Screens.waitFor(() -> Config.SettingInfo != null);
        Thread.sleep(600);
        Screens.click(auth, R.id.panel_bank);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
