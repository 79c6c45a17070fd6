package com.pelnemex.loan.ui;

import static com.pelnemex.loan.Screens.click;
import static com.pelnemex.loan.Screens.next;
import static com.pelnemex.loan.Screens.texts;
import static com.pelnemex.loan.Screens.type;
import static com.pelnemex.loan.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelnemex.loan.R;
import com.pelnemex.loan.Screens;
import com.pelnemex.loan.base.BaseFragmentActivity;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.stub.LoanServer;
import com.pelnemex.loan.ui.activity.AuthActivity;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;
import com.pelnemex.loan.ui.fragment.FragmentMessageDetail;
import com.pelnemex.loan.ui.fragment.FragmentPostComplaint;
import com.pelnemex.loan.ui.fragment.FragmentPostOpinion;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的 tab: masked name and customer-service call, messages, complaint, feedback and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** Signs in and opens the 我的 tab. */
    private static Activity mine(String phone) throws Exception {
        // Index 2 of bottomBar is taken to be the 我的 tab, so a change to the tab order breaks
        // every caller.
        Activity main = Screens.signedIn(phone, "pass1234");
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        // The tab fills in after the click, so the wait on tv_name keeps callers from reading an
        // empty tab.
        waitFor(() -> main.findViewById(R.id.tv_name).isShown());
        return main;
    }

    /** From the 我的 tab: 设置, then one of its rows; returns the settings host activity. */
    private static Activity setting(String phone, int row) throws Exception {
        Activity main = mine(phone);
        click(main, R.id.rl_setting);
        // The row click goes to the settings screen, not to the main one, so the row id must
        // belong to that screen's layout.
        Activity host = next(main);
        click(host, row);
        return host;
    }

    private static View page(Activity host, Class<? extends Fragment> type) {
        // Pages are found by their class name used as the fragment tag. This gives null until the
        // host has added that page.
        return ((BaseFragmentActivity) host).getSupportFragmentManager().findFragmentByTag(type.getName()).getView();
    }

    /** Taps the dialog's first number and returns the dialer intent the app started. */
    private static Intent callFirstNumber(Activity from) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must show the number LoanServer holds, with the prefix "客服:".
        assertEquals("客服:" + LoanServer.merchantPhone, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // CALL_PHONE is granted before the tap, so the tap is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialog.findViewById(R.id.ll_content).performClick();
        // getNextStartedActivity takes the intent off the queue, so a second call returns the one
        // after it or null.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void myPageShowsMaskedNameAndDialsService() throws Exception {
        Activity main = mine("13913000001");
        // The first 3 and the last 4 digits are kept and the middle 4 are masked: 13913000001
        // becomes 139****0001.
        assertEquals("139****0001", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        click(main, R.id.ll_service);
        Intent dial = callFirstNumber(main);
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + LoanServer.merchantPhone, dial.getDataString());
    }

    /** Sends the user a message, opens it from the message list and returns the detail page's text. */
    private static java.util.List<String> openMessage(String phone, String title, String body) throws Exception {
        Activity main = mine(phone);
        // The message is sent after the tab has opened, and before the list is opened, so the
        // list's first load includes it.
        LoanServer.notice(phone, title, body);
        click(main, R.id.ll_my_message);
        Activity news = next(main);
        RecyclerView list = (RecyclerView) news.findViewById(R.id.recyclerView);
        // Two rows are expected: the "注册成功" message from sign-up and the one just sent.
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("注册成功", title)));
        // Row 1 is taken to be the message just sent, and row 0 the sign-up one.
        list.getChildAt(1).performClick();
        waitFor(() -> page(news, FragmentMessageDetail.class) != null);
        return texts(page(news, FragmentMessageDetail.class));
    }

    @Test
    public void messagesAreListedAndOneOpens() throws Exception {
        assertTrue(openMessage("13913000002", "还款提醒", "您的借款明天到期").containsAll(java.util.Arrays.asList("还款提醒", "您的借款明天到期")));
    }

    @Test
    public void messageMentioningALinkIsShownAsText() throws Exception {
        // The link must come back as the same plain text, unchanged.
        assertTrue(openMessage("13913000008", "活动通知", "详情请见 http://127.0.0.1/page/help 页面").contains("详情请见 http://127.0.0.1/page/help 页面"));
    }

    @Test
    public void complaintIsStored() throws Exception {
        Activity host = setting("13913000003", R.id.ll_complaint);
        // The page is only used once all 4 complaint types have filled the flow layout. Tapping
        // earlier would hit a missing child.
        waitFor(() -> page(host, FragmentPostComplaint.class) != null
                && ((ViewGroup) page(host, FragmentPostComplaint.class).findViewById(R.id.id_flowlayout)).getChildCount() == 4);
        View page = page(host, FragmentPostComplaint.class);
        ((ViewGroup) page.findViewById(R.id.id_flowlayout)).getChildAt(1).performClick();
        // Tapping type 1 must copy its name into the content line.
        assertEquals("放款问题", ((TextView) page.findViewById(R.id.tv_complaint_content)).getText().toString());
        ((TextView) page.findViewById(R.id.edt_content)).setText("放款一直没到账");
        page.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "提交成功，我们会为您尽快处理！".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject last = LoanServer.complaints.get(LoanServer.complaints.size() - 1);
        // The type at position 1 is stored with complaintTypeId 2.
        assertEquals(2, last.getLong("complaintTypeId"));
        assertEquals("放款一直没到账", last.getString("content"));
    }

    @Test
    public void loggedOutComplaintOpensLogin() throws Exception {
        Activity host = setting("13913000007", R.id.ll_complaint);
        waitFor(() -> page(host, FragmentPostComplaint.class) != null);
        // The user is cleared while the page is open. Confirm must then open login instead of
        // sending.
        Config.userInfo = null;
        click(host, R.id.btn_confirm);
        Activity login = next(host);
        assertTrue(login instanceof LoanLoginActivity);
        assertEquals("login", login.getIntent().getStringExtra("type"));
        // The login screen has to stay open after it starts.
        assertFalse(login.isFinishing());
    }

    @Test
    public void feedbackIsStoredAndServiceDialed() throws Exception {
        Activity host = setting("13913000004", R.id.ll_feedback);
        waitFor(() -> page(host, FragmentPostOpinion.class) != null);
        // none cached: the feedback screen asks merchant.info.get itself
        Config.BusinessInfo = null;
        click(host, R.id.tv_service);
        // The wait is for a ServiceDialog that is showing, not just for any latest dialog, so
        // callFirstNumber reads the right one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.pelnemex.loan.widgets.ServiceDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("tel:" + LoanServer.merchantPhone, callFirstNumber(host).getDataString());
        type(host, R.id.edt_content, "希望增加还款方式");
        click(host, R.id.btn_comfirm);
        waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("希望增加还款方式", LoanServer.feedbacks.get(LoanServer.feedbacks.size() - 1).getString("content"));
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        Activity host = setting("13913000005", R.id.ll_feedback);
        int before = LoanServer.feedbacks.size();
        click(host, R.id.btn_comfirm);
        // Nothing can be awaited here. The fixed idle gives any request that went out time to
        // reach LoanServer before the count is compared.
        Screens.idle(1000);
        assertEquals("意见反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, LoanServer.feedbacks.size());
    }

    @Test
    public void webPagesLoadTheAppSettingsUrls() throws Exception {
        Activity main = mine("13913000006");
        // The page addresses are built on the server address given in the loan.server property.
        String base = System.getProperty("loan.server");
        click(main, R.id.ll_help);
        assertEquals(base + "/page/help", loaded(next(main), "帮助中心"));
        click(main, R.id.btn_up);
        Activity up = next(main);
        assertEquals("提额攻略", ((TextView) up.findViewById(R.id.txt_title)).getText().toString());
        // 提额攻略 opens its page without loading any address.
        assertNull(shadowOf((WebView) up.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The register and phone-auth screens are started directly, each with its own "type"
        // extra, to reach their agreement links.
        Activity register = Screens.start(new Intent(main, LoanLoginActivity.class).putExtra("type", "register"));
        click(register, R.id.tv_agreement);
        assertEquals(base + "/page/agreement", loaded(next(register), "注册协议"));
        Activity phone = Screens.start(new Intent(main, AuthActivity.class).putExtra("type", "phone"));
        click(phone, R.id.tv_agreement);
        assertEquals(base + "/page/telecom", loaded(next(phone), "运营商授权协议"));
    }

    /** Checks the page's title and returns the address its WebView was asked to load (query cut off). */
    private static String loaded(Activity web, String title) {
        assertEquals(title, ((TextView) web.findViewById(R.id.txt_title)).getText().toString());
        WebView view = (WebView) web.findViewById(R.id.web_view);
        waitFor(() -> shadowOf(view).getLastLoadedUrl() != null);
        String url = shadowOf(view).getLastLoadedUrl();
        // Every page carries merchantNo, color and signature in its query. Only this prefix is
        // checked, because the signature value changes.
        assertTrue(url, url.contains("?merchantNo=" + Config.BUSINESS_NUMBER + "&color=3D91CD&signature="));
        // For example, base + "/page/help?merchantNo=…" becomes base + "/page/help". The assert
        // above guarantees the '?' exists.
        return url.substring(0, url.indexOf('?'));
    }
}
