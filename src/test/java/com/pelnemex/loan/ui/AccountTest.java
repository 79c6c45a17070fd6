package com.pelnemex.loan.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.near.utils.SPUtil;
import com.pelnemex.loan.R;
import com.pelnemex.loan.Screens;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.stub.LoanServer;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;
import com.pelnemex.loan.ui.activity.MineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pelnemex.loan.Screens.click;
import static com.pelnemex.loan.Screens.type;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, reset and change password, settings and logout, through the real screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        Screens.servers();
        // Login state is static and would leak from earlier tests. servers() runs first so the
        // event bus is fresh.
        Config.userInfo = null;
        Config.USER_KEY = null;
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        String phone = "13980000001";
        Activity a = login();
        click(a, R.id.btn_go_to_register);
        type(a, R.id.edt_tel, phone);
        click(a, R.id.btn_code);
        waitToast("发送成功");
        // The purpose given here differs per flow, and reset uses "Reset".
        String code = LoanServer.smsCode(phone, "Register");
        type(a, R.id.edt_check_code, code);
        type(a, R.id.edt_pwd, "abc123");
        type(a, R.id.edt_check_pwd, "abc123");
        // The agreement box must be checked before confirm. A click toggles it.
        click(a, R.id.chb_agreement);
        Screens.shoot(a, "account-register");
        click(a, R.id.btn_confirm);
        waitToast("注册成功");
        assertEquals("WaittingSubmit", LoanServer.authState(phone, "idCard"));
    }

    @Test
    public void registerRefusesWrongCode() throws Exception {
        String phone = "13980000002";
        Activity a = login();
        click(a, R.id.btn_go_to_register);
        type(a, R.id.edt_tel, phone);
        click(a, R.id.btn_code);
        waitToast("发送成功");
        // Picks a code that surely differs from the one issued.
        type(a, R.id.edt_check_code, "000000".equals(LoanServer.smsCode(phone, "Register")) ? "111111" : "000000");
        type(a, R.id.edt_pwd, "abc123");
        type(a, R.id.edt_check_pwd, "abc123");
        click(a, R.id.chb_agreement);
        click(a, R.id.btn_confirm);
        waitToast("验证码错误");
        // A refused registration creates no user, so there is no state.
        assertNull(LoanServer.authState(phone, "idCard"));
    }

    @Test
    public void logIn() throws Exception {
        LoanServer.addUser("13980000003", "abc123");
        Activity a = login();
        type(a, R.id.edt_tel, "13980000003");
        type(a, R.id.edt_pwd, "abc123");
        Screens.shoot(a, "account-login");
        click(a, R.id.btn_login);
        waitToast("登录成功");
        assertNotNull(Config.userInfo.getUserId());
        assertEquals("13980000003", SPUtil.getString(a, "USERNAME"));
        // The login screen finishes once the auth info has loaded, which can come after the toast.
        Screens.waitFor(() -> Config.allUserAuthInfoEntity != null && a.isFinishing());
    }

    @Test
    public void logInRefusesEmptyPhone() throws Exception {
        Activity a = login();
        type(a, R.id.edt_pwd, "abc123");
        click(a, R.id.btn_login);
        // No waiting: the empty phone is refused during the click itself, and no request is sent.
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(Config.userInfo);
    }

    @Test
    public void resetPasswordThenLogIn() throws Exception {
        String phone = "13980000004";
        LoanServer.addUser(phone, "old123");
        Activity a = login();
        click(a, R.id.btn_forget_pwd);
        type(a, R.id.edt_tel, phone);
        click(a, R.id.btn_code);
        waitToast("发送成功");
        type(a, R.id.edt_check_code, LoanServer.smsCode(phone, "Reset"));
        type(a, R.id.edt_pwd, "new456");
        type(a, R.id.edt_check_pwd, "new456");
        Screens.shoot(a, "account-reset");
        click(a, R.id.btn_confirm);
        waitToast("修改成功");
        // The reset ends back on the login fields of the same activity.
        type(a, R.id.edt_tel, phone);
        type(a, R.id.edt_pwd, "new456");
        click(a, R.id.btn_login);
        waitToast("登录成功");
    }

    @Test
    public void changePassword() throws Exception {
        Activity settings = settings(Screens.signedIn("13980000005", "old123"));
        click(settings, R.id.ll_modify_pwd);
        // Changing the password opens LoanLoginActivity again, in another mode.
        Activity a = Screens.next(settings);
        assertTrue(a instanceof LoanLoginActivity);
        type(a, R.id.edt_old_pwd, "old123");
        type(a, R.id.edt_newpwd, "new456");
        type(a, R.id.edt_check_pwd, "new456");
        Screens.shoot(a, "account-change-pwd");
        click(a, R.id.btn_confirm);
        waitToast("修改成功");
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsLogout() throws Exception {
        Activity settings = settings(Screens.signedIn("13980000006", "abc123"));
        Screens.shoot(settings, "account-settings");
        click(settings, R.id.btn_logout);
        // The confirm button's id is spelled btn_comfirm in the layout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comfirm).performClick();
        Screens.idle(10);
        assertNull(Config.userInfo);
        // Logout clears the saved phone to "".
        assertEquals("", SPUtil.getString(settings, "USERNAME"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void expiredLoginOpensLoginOnce() throws Exception {
        Activity main = Screens.signedIn("13980000007", "abc123");
        LoanServer.addUser("13980000007", "abc123"); // the stand-in forgets the login: signed calls answer 401
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick(); // 认证 asks credit and auth info
        Screens.idle(10);
        Thread.sleep(1000);
        Screens.idle(100);
        int logins = 0;
        // Drains every intent the main screen started.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
            if (i.getComponent().getClassName().equals(LoanLoginActivity.class.getName())) logins++;
        assertEquals(1, logins);
    }

    /** The login screen as the 我的 tab opens it. */
    private static Activity login() {
        // The "type" extra selects the login mode of this screen.
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), LoanLoginActivity.class)
                .putExtra("type", "login"));
    }

    /** 我的 tab -> 设置. */
    private static Activity settings(Activity main) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        // Gives the tab switch 500 ms of app time before 设置 is clicked.
        Screens.idle(500);
        click(main, R.id.rl_setting);
        Activity settings = Screens.next(main);
        assertTrue(settings instanceof MineActivity);
        return settings;
    }

    private static void waitToast(String text) {
        // Only the latest toast counts. If it already shows the same text, this returns at once,
        // so consecutive waits need different texts.
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
