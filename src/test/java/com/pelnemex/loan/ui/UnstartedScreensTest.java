package com.pelnemex.loan.ui;

import static com.pelnemex.loan.Screens.shoot;
import static com.pelnemex.loan.Screens.texts;
import static com.pelnemex.loan.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.pelnemex.loan.R;
import com.pelnemex.loan.Screens;
import com.pelnemex.loan.ui.activity.IndexActivity;
import com.pelnemex.loan.ui.activity.MineActivity;
import com.pelnemex.loan.ui.activity.QRActivity;
import com.pelnemex.loan.ui.activity.RegisterActivity;
import com.pelnemex.loan.ui.fragment.FragmentContact;
import com.pelnemex.loan.ui.fragment.FragmentFindContainer;
import com.pelnemex.loan.ui.fragment.FragmentHelp;
import com.pelnemex.loan.ui.fragment.FragmentIndexContainer;
import com.pelnemex.loan.ui.fragment.FragmentMine;
import com.pelnemex.loan.ui.fragment.FragmentRecharge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static java.util.Arrays.asList;

/**
 * Screens nothing starts: IndexActivity with its tab containers and pages, RegisterActivity,
 * QRActivity, and MineActivity type help with 联系我们 opened from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnstartedScreensTest {

    @Test
    public void indexActivityTabsAndPages() throws Exception {
        // No sign-in runs here, so the servers are started directly.
        Screens.servers();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // 首页 and 发现 are tab containers, loaded as the main screen loads its tabs
        FragmentIndexContainer home = FragmentIndexContainer.newInstance("首页");
        FragmentFindContainer find = FragmentFindContainer.newInstance("发现");
        // Index 0 makes 首页 the container shown first, with 发现 loaded but hidden.
        index.loadMultipleRootFragment(R.id.panel_main, 0, home, find);
        waitFor(() -> index.findViewById(R.id.tabLayout) != null
                && ((TabLayout) index.findViewById(R.id.tabLayout)).getTabCount() == 8);
        TabLayout tabs = (TabLayout) index.findViewById(R.id.tabLayout);
        assertEquals("500元7天", tabs.getTabAt(0).getText().toString());
        assertEquals("2000元14天", tabs.getTabAt(7).getText().toString());
        // The pager builds its pages after the tabs appear, so the wait comes before the
        // screenshot.
        waitFor(() -> ((ViewPager) index.findViewById(R.id.viewPager)).getChildCount() > 0);
        assertTrue(shoot(index, "index-home").contains("分类"));

        // showHideFragment shows its first argument and hides the second.
        index.showHideFragment(find, home);
        waitFor(() -> texts(find.getView()).contains("【答疑】还款"));
        List<String> shown = shoot(index, "index-find");
        assertTrue(shown.containsAll(asList("发现", "【答疑】手续费用", "+15320")));

        FragmentMine mine = FragmentMine.newInstance(new Bundle());
        // loadRootFragment is followed by showHideFragment, so only one page stays visible at a
        // time.
        index.loadRootFragment(R.id.panel_main, mine);
        index.showHideFragment(mine, find);
        Screens.idle(100);
        assertTrue(shoot(index, "index-cash").contains("确认提现"));
        // a focused field with text shows its clear icon, which empties it
        EditText name = mine.getView().findViewById(R.id.edt_name);
        name.requestFocus();
        name.setText("张三");
        Screens.click(index, R.id.ic_del_name);
        // The clear icon must empty the field it belongs to.
        assertEquals("", name.getText().toString());

        FragmentRecharge recharge = FragmentRecharge.newInstance(new Bundle());
        index.loadRootFragment(R.id.panel_main, recharge);
        index.showHideFragment(recharge, mine);
        Screens.idle(100);
        assertTrue(shoot(index, "index-recharge").containsAll(asList("充值金额", "10000元")));
        // Removal commits later, so the idle comes before isAdded is checked.
        index.removeFragment(recharge);
        Screens.idle(100);
        assertTrue(!recharge.isAdded());
    }

    @Test
    public void registerQrAndHelpScreens() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertTrue(shoot(register, "register").containsAll(asList("登录", "注册", "已有账号，去登录")));
        Screens.click(register, R.id.btn_login); // 登录 with empty fields: the check answers
        assertEquals("登录密码不能为空", ShadowToast.getTextOfLatestToast());

        Activity qr = Robolectric.buildActivity(QRActivity.class).setup().get();
        assertTrue(shoot(qr, "qr").contains("将二维码放入框内，即可自动扫描"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineActivity.class).putExtra("type", "help");
        MineActivity mine = (MineActivity) Screens.start(intent);
        assertTrue(shoot(mine, "help").contains("帮助中心"));
        // 联系我们 opens in the same container, over 帮助中心
        mine.findFragment(FragmentHelp.class).start(FragmentContact.newInstance(new Bundle()));
        Screens.idle(100);
        List<String> contact = shoot(mine, "contact");
        // "帮助中心" must be gone from the texts, meaning 联系我们 covers the help page and does not sit
        // beside it.
        assertTrue(contact.contains("联系我们") && contact.contains("QQ客服") && !contact.contains("帮助中心"));
    }
}
