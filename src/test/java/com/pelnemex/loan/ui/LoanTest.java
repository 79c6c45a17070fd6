package com.pelnemex.loan.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.near.utils.SPUtil;
import com.pelnemex.loan.R;
import com.pelnemex.loan.Screens;
import com.pelnemex.loan.event.LongConnectEvent;
import com.pelnemex.loan.event.NetWorkEvent;
import com.pelnemex.loan.mvp.entity.LoanProductEntity;
import com.pelnemex.loan.stub.LoanServer;
import com.pelnemex.loan.ui.activity.AuthActivity;
import com.pelnemex.loan.ui.activity.MainActivity;
import com.pelnemex.loan.ui.activity.OrderActivity;
import com.pelnemex.loan.widgets.LoanDialog;
import com.pelnemex.loan.widgets.TwoButtonDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: loan home, applying for a loan through the auth gate and LoanDialog, the loan agreement page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class LoanTest {

    @Before
    public void phone() {
        // The device: phone-state permission granted and an IMEI, which MainActivity reads at start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000009");
    }

    /** Signed in with the stand-in holding every auth step as passed; waits for the products on the loan tab. */
    private static Activity loanTab(String phone, float credit) throws Exception {
        Activity main = Screens.signedIn(phone, "pass123", () -> LoanServer.completeAuth(phone, credit));
        waitText(main, R.id.tv_loan_money, "1500元");
        return main;
    }

    private static void waitText(Activity a, int id, String text) {
        Screens.waitFor(() -> text.equals(((TextView) a.findViewById(id)).getText().toString()) && a.findViewById(id).isShown());
    }

    private static <T extends Dialog> T dialog(Class<T> type) {
        Screens.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loanHomeShowsStoredProductsAndCredit() throws Exception {
        Activity main = loanTab("13990000101", 5000);
        assertEquals(8, SQLite.select().from(LoanProductEntity.class).queryList().size());
        waitText(main, R.id.tv_total_monty, "5000");
        assertEquals("5000", ((TextView) main.findViewById(R.id.tv_can_use_money)).getText().toString());
        ((SeekBar) main.findViewById(R.id.seekbar_money)).setProgress(10);
        ((SeekBar) main.findViewById(R.id.seekbar_day)).setProgress(10);
        assertEquals("1000元", ((TextView) main.findViewById(R.id.tv_loan_money)).getText().toString());
        assertEquals("14天", ((TextView) main.findViewById(R.id.tv_loan_day)).getText().toString());
        assertEquals("900元", ((TextView) main.findViewById(R.id.tv_service_charge)).getText().toString());
        Screens.shoot(main, "loan_home");
    }

    @Test
    public void completeUserAppliesAndOrderIsConfirmed() throws Exception {
        Activity main = loanTab("13990000102", 2000);
        waitText(main, R.id.tv_can_use_money, "2000");
        ((SeekBar) main.findViewById(R.id.seekbar_money)).setProgress(10);
        ((SeekBar) main.findViewById(R.id.seekbar_day)).setProgress(10);
        Screens.click(main, R.id.card_loan);
        LoanDialog loan = dialog(LoanDialog.class);
        assertEquals("1000", ((TextView) loan.findViewById(R.id.tv_money_count)).getText().toString());
        assertEquals("14", ((TextView) loan.findViewById(R.id.tv_day_count)).getText().toString());
        loan.findViewById(R.id.btn_comfirm).performClick();
        Screens.waitFor(() -> "借款申请提交成功，请耐心等待审核!".equals(ShadowToast.getTextOfLatestToast()));
        // The stand-in counts only confirmed orders against the credit: 2000 - 1000.
        waitText(main, R.id.tv_can_use_money, "1000");
    }

    @Test
    public void amountAboveAvailableCreditIsRefused() throws Exception {
        Activity main = loanTab("13990000103", 1000);
        waitText(main, R.id.tv_can_use_money, "1000");
        Screens.click(main, R.id.card_loan);
        TwoButtonDialog refused = dialog(TwoButtonDialog.class);
        assertTrue(((TextView) refused.findViewById(R.id.tv_content)).getText().toString().startsWith("您的可用额度不足"));
    }

    @Test
    public void incompleteAuthIsSentToAuthStep() throws Exception {
        Activity main = Screens.signedIn("13990000104", "pass123");
        waitText(main, R.id.tv_loan_money, "1500元");
        Screens.click(main, R.id.card_loan);
        TwoButtonDialog gate = dialog(TwoButtonDialog.class);
        assertEquals("您还未提交身份认证,请完成身份认证！", ((TextView) gate.findViewById(R.id.tv_content)).getText().toString());
        gate.findViewById(R.id.btn_comfirm).performClick();
        Activity auth = Screens.next(main);
        assertTrue(auth instanceof AuthActivity);
        assertEquals("basic", auth.getIntent().getStringExtra("type"));
        Screens.shoot(auth, "loan_auth_gate");
    }

    @Test
    public void agreementPageCreatesOrderThenDialogConfirmsIt() throws Exception {
        Activity main = loanTab("13990000105", 2000);
        Screens.click(main, R.id.card_loan);
        LoanDialog loan = dialog(LoanDialog.class);
        loan.findViewById(R.id.tv_agreement).performClick();
        Screens.idle(10);
        Activity order = Screens.next(main);
        assertTrue(order instanceof OrderActivity);
        WebView web = order.findViewById(R.id.web_view);
        Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String orderId = SPUtil.getString(main, "orderId");
        assertEquals("Prepare", LoanServer.order(Long.parseLong(orderId)).getString("state"));
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            String page = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains("借款金额：1500"));
        }
        order.finish();
        loan.findViewById(R.id.btn_comfirm).performClick();
        Screens.waitFor(() -> "借款申请提交成功，请耐心等待审核!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("WaittingCheck", LoanServer.order(Long.parseLong(orderId)).getString("state"));
    }

    @Test
    public void loanCanBeAppliedForAgainAfterAConfirmThatFailed() throws Exception {
        Activity main = loanTab("13990000106", 2000);
        Screens.click(main, R.id.card_loan);
        LoanDialog first = dialog(LoanDialog.class);
        com.pelnemex.loan.config.Config.isNetWorkAvailable = false; // the network drops before 确认借款
        first.findViewById(R.id.btn_comfirm).performClick();
        Screens.waitFor(() -> "网络异常，请检查".equals(ShadowToast.getTextOfLatestToast()));
        com.pelnemex.loan.config.Config.isNetWorkAvailable = true;
        LoanDialog second = reopen(main, first);
        com.pelnemex.loan.config.Config.allUserAuthInfoEntity.getData().setBank(null); // the auth info comes without the bank card
        second.findViewById(R.id.btn_comfirm).performClick();
        Screens.waitFor(() -> "基础认证未完成，请先完成认证!".equals(ShadowToast.getTextOfLatestToast()));
        reopen(main, second);
    }

    /** Taps 立即借款 again (after its 500 ms guard) and waits for a new product dialog. */
    private static LoanDialog reopen(Activity main, LoanDialog old) throws Exception {
        Thread.sleep(600);
        Screens.click(main, R.id.card_loan);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != old && ShadowDialog.getLatestDialog() instanceof LoanDialog);
        return dialog(LoanDialog.class);
    }

    @Test
    public void mainScreenTakesAnInterruptedPermissionRequestAndLetsGoOfEvents() throws Exception {
        Screens.servers();
        com.pelnemex.loan.config.Config.userInfo = null;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.loanHome(main.get());
        // an interrupted request answers with empty arrays; the phone state is not readable then
        shadowOf(main.get().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        main.get().onRequestPermissionsResult(100, new String[0], new int[0]);
        main.pause().stop().destroy();
        assertEquals(0, LongConnectEvent.getEvent().countObservers() + NetWorkEvent.getEvent().countObservers());
    }
}
