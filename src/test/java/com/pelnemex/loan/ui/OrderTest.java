package com.pelnemex.loan.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.near.utils.SPUtil;
import com.pelnemex.loan.R;
import com.pelnemex.loan.Screens;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.stub.LoanServer;
import com.pelnemex.loan.ui.activity.MineActivity;
import com.pelnemex.loan.ui.activity.OrderActivity;
import com.pelnemex.loan.ui.activity.PayWebActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Loan records, order detail, repay and renew through the pay page, renewal history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTest {

    /**
     * This is kept so the tests can pause, stop, restart and resume the records screen themselves.
     */
    private ActivityController<MineActivity> host;

    @Before
    public void freshProcess() {
        // Config fields are static. Clearing the auth info stops one test's value from reaching
        // the next.
        Config.allUserAuthInfoEntity = null;
    }

    @Test
    public void loanRecordsLoadTheNextPageAtTheBottom() throws Exception {
        String phone = "13912000001";
        Activity mine = records(phone, () -> {
            // 11 orders are seeded, one more than the first page of 10, so exactly one row arrives
            // with the next page.
            for (int i = 0; i < 11; i++) LoanServer.addOrder(phone, 1);
        });
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        assertEquals(10, list.getChildCount());
        NestedScrollView scroll = mine.findViewById(R.id.scrollView);
        // The largest scroll offset is the content height minus the viewport height. Reaching it
        // is what asks for the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        Screens.waitFor(() -> list.getChildCount() == 11);
        assertTrue(Screens.shoot(mine, "order-records").contains("审核中，请耐心等待..."));
    }

    @Test
    public void orderOpenedRepaidAndShownRepaid() throws Exception {
        String phone = "13912000002";
        long[] id = new long[1];
        Activity mine = records(phone, () -> {
            LoanServer.addOrder(phone, 1);
            // id is a one-slot array so the lambda can hand the order id back. The order added
            // last is listed first.
            LoanServer.reviewOrder(id[0] = LoanServer.addOrder(phone, 3), true);
            LoanServer.bindCard(phone, "招商银行", "6225880212345678");
        });
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        assertEquals("待还款", text(list.getChildAt(0), R.id.txt_status));
        assertEquals("审核中", text(list.getChildAt(1), R.id.txt_status));
        list.getChildAt(0).performClick();
        Screens.waitFor(() -> "待还款".equals(text(mine, R.id.tv_status)));
        assertEquals("1000元", text(mine, R.id.txt_money));
        payThroughPage(mine, R.id.btn_do_repayment, "￥1000元");
        Screens.waitFor(() -> "已还款".equals(text(mine, R.id.tv_status)));
        assertTrue(Screens.shoot(mine, "order-repaid").contains("已还款"));
        // The order must also be repaid on LoanServer, not only on screen.
        assertEquals("Repaid", LoanServer.order(id[0]).getString("state"));
    }

    @Test
    public void renewalShownInRenewalHistory() throws Exception {
        String phone = "13912000003";
        long[] id = new long[1];
        Activity mine = records(phone, () -> {
            LoanServer.reviewOrder(id[0] = LoanServer.addOrder(phone, 2), true);
            LoanServer.bindCard(phone, "工商银行", "6222020200001111");
        });
        ((RecyclerView) mine.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Screens.waitFor(() -> "待还款".equals(text(mine, R.id.tv_status)));
        // A product 2 order renews for a fee of 50元, which the renewal list shows again below.
        payThroughPage(mine, R.id.btn_do_renew, "￥50元");
        Screens.waitFor(() -> mine.findViewById(R.id.rl_help).isShown());
        Screens.click(mine, R.id.rl_help);
        Screens.waitFor(() -> Screens.texts(mine.getWindow().getDecorView()).contains("续期费：50元"));
        List<String> shown = Screens.shoot(mine, "order-renewals");
        // The number shown must be the first entry of the order's continuationList.
        assertTrue(shown.toString(), shown.contains("续期订单号：" + LoanServer.order(id[0]).getJSONArray("continuationList").getJSONObject(0).getString("continuationOrderNo")));
    }

    @Test
    public void payRefusedWithoutBoundCard() throws Exception {
        String phone = "13912000004";
        Activity mine = records(phone, () -> LoanServer.reviewOrder(LoanServer.addOrder(phone, 1), true));
        ((RecyclerView) mine.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Screens.waitFor(() -> "待还款".equals(text(mine, R.id.tv_status)));
        Screens.click(mine, R.id.btn_do_repayment);
        Screens.waitFor(() -> "未绑定银行卡，请先绑定".equals(ShadowToast.getTextOfLatestToast()));
        Screens.click(mine, R.id.btn_confirm);
        // The sleep runs in real time so a reply on another thread can arrive. The idle then runs
        // whatever it queued on the main thread.
        Thread.sleep(1500);
        Screens.idle(100);
        // Every started intent is drained, so a pay page started at any point would be caught.
        for (Intent started; (started = shadowOf(mine).getNextStartedActivity()) != null; )
            assertNotEquals(new ComponentName(mine, PayWebActivity.class), started.getComponent());
    }

    @Test
    public void preparedOrderRepayOpensAgreementForItsProduct() throws Exception {
        String phone = "13912000005";
        long[] id = new long[1];
        Activity mine = records(phone, () -> {
            LoanServer.completeAuth(phone, 5000);
            try {
                // The order is put straight into state "Prepare". put throws a checked
                // JSONException that a Runnable cannot throw, hence the wrap.
                LoanServer.order(id[0] = LoanServer.addOrder(phone, 3)).put("state", "Prepare");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });
        ((RecyclerView) mine.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Screens.waitFor(() -> "1000元".equals(text(mine, R.id.txt_money)));
        Screens.click(mine, R.id.btn_do_repayment);
        Activity order = Screens.next(mine);
        assertTrue(order instanceof OrderActivity);
        WebView web = order.findViewById(R.id.web_view);
        Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // Repaying a prepared order stores a new order id under "orderId". That order must use the
        // same loan product as the old one.
        JSONObject added = LoanServer.order(Long.parseLong(SPUtil.getString(order, "orderId")));
        assertEquals(LoanServer.order(id[0]).getJSONObject("loanProduct").getString("id"), added.getJSONObject("loanProduct").getString("id"));
    }

    @Test
    public void nextPageInFlightWhenShownAgainKeepsTheOrder() throws Exception {
        String phone = "13912000006";
        Activity mine = records(phone, () -> {
            LoanServer.reviewOrder(LoanServer.addOrder(phone, 1), true);
            for (int i = 0; i < 10; i++) LoanServer.addOrder(phone, 1);
        });
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        NestedScrollView scroll = mine.findViewById(R.id.scrollView);
        synchronized (LoanServer.class) { // the stand-in answers the next page after the screen is shown again
            scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
            // The screen goes through stop and resume while the next-page request is still
            // unanswered. The 1100 ms idle lets the resume's own work run before the lock is let
            // go.
            host.pause().stop().restart().resume();
            Screens.idle(1100);
        }
        Screens.waitFor(() -> list.getChildCount() == 11);
        // After the reply the list must have page two appended, with 11 rows, rather than
        // reloaded. The reviewed oldest order ends up last, at row 10.
        assertEquals("审核中", text(list.getChildAt(0), R.id.txt_status));
        assertEquals("待还款", text(list.getChildAt(10), R.id.txt_status));
    }

    @Test
    public void backKeyGoesBackWithinThePayPage() {
        // PayWebUrl carries HTML, not an address. The page loads it as data.
        Activity pay = Screens.start(new Intent(RuntimeEnvironment.getApplication(), PayWebActivity.class).putExtra("PayWebUrl", "<a href=\"/pay\">pay</a>"));
        WebView web = pay.findViewById(R.id.main_webview);
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/pay");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/pay/bank");
        // Both the down and the up event are sent, as a real key press would send them.
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // One back press must step back once in the page history and leave the pay screen open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(pay.isFinishing());
    }

    /** 我的 → 借款记录 for a new signed-in user (seeded on the stand-in), once the list has answered. */
    private Activity records(String phone, Runnable seed) throws Exception {
        // Orders are seeded through signedIn, so they exist before the records list first loads.
        Activity main = Screens.signedIn(phone, "abc12345", seed);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        Screens.idle(200);
        Screens.click(main, R.id.ll_loan_record);
        // The screen is built from the started intent with a controller, rather than taken with
        // next, so host can drive its lifecycle.
        Activity mine = (host = Robolectric.buildActivity(MineActivity.class, shadowOf(main).getNextStartedActivity()).setup()).get();
        Screens.idle(1100);
        // The list has answered only once the refresh spinner stops. The idle first lets that
        // refresh begin.
        Screens.waitFor(() -> !((SwipeRefreshLayout) mine.findViewById(R.id.ll_refresh)).isRefreshing());
        return mine;
    }

    /**
     * From the order detail: the repay or renew button, the pay screen's amount and card, confirm; then the
     * pay page in PayWebActivity (its link is fetched from the stand-in as the WebView would, and the page it
     * redirects to starts loading in the app's client) while the records screen is in the background.
     */
    private void payThroughPage(Activity mine, int button, String amount) throws Exception {
        Screens.click(mine, button);
        // The pay-method text ending in ")" is taken as the card having loaded.
        Screens.waitFor(() -> text(mine, R.id.txt_pay_load).endsWith(")"));
        assertEquals(amount, text(mine, R.id.txt_total_money));
        Screens.click(mine, R.id.btn_confirm);
        Screens.waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
        // The records screen is stopped as it would be when the pay screen covers it. It is
        // resumed at the end.
        host.pause().stop();
        Activity pay = Screens.next(mine);
        WebView web = pay.findViewById(R.id.main_webview);
        // The pay page is loaded as HTML data, and its first href is the link the user would
        // follow.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(link.find());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Handing the link to the app's client loads it, which sets getLastLoadedUrl.
        client.shouldOverrideUrlLoading(web, link.group(1));
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the 302 and its Location can be read. That Location is
        // then given to onPageStarted, as the WebView would on following it.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        client.onPageStarted(web, page.getHeaderField("Location"), null);
        // The pay screen must close as soon as the redirect target starts loading.
        assertTrue(pay.isFinishing());
        host.restart().resume();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
