package com.pelnemex.loan.widgets;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.pelnemex.loan.R;
import com.pelnemex.loan.adapter.PayWayListAdapter;
import com.pelnemex.loan.adapter.ReceiveAddressAdapter;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.mvp.entity.PaymentEntity;
import com.pelnemex.loan.widgets.wheel.OnWheelChangedListener;
import com.pelnemex.loan.widgets.wheel.WheelView;
import com.pelnemex.loan.widgets.wheel.adapters.ArrayWheelAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void timeButtonCountsDownDisabledThenReenables() {
        TimeButton button = new TimeButton(context);
        button.setText("获取验证码");
        // start() disables the button at once and begins the countdown.
        button.start();
        assertTrue(button.isStart());
        assertFalse(button.isEnabled());
        // After 30 of the 60 seconds the button is still disabled, and its text shows the seconds
        // left.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().contains("30"));
        // At 60 seconds the countdown ends, and the button is enabled with its text from before
        // start().
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(button.isStart());
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void bottomBarReportsSelectedUnselectedAndReselected() {
        BottomBar bar = new BottomBar(context);
        // The icons and titles are blank because only the order of callbacks matters here.
        bar.addItem(new BottomBarTab(context, 0, 0, "")).addItem(new BottomBarTab(context, 0, 0, ""));
        final List<String> calls = new ArrayList<>();
        bar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                calls.add("selected " + position + " from " + prePosition);
            }

            @Override
            public void onTabUnselected(int position) {
                calls.add("unselected " + position);
            }

            @Override
            public void onTabReselected(int position) {
                calls.add("reselected " + position);
            }
        });
        bar.getChildAt(1).performClick();
        // A second click on the selected tab only reports it as reselected.
        bar.getChildAt(1).performClick();
        // setCurrentItem fires the same callbacks as a click.
        bar.setCurrentItem(0);
        // The new tab is reported selected before the old one is reported unselected.
        assertEquals("[selected 1 from 0, unselected 0, reselected 1, selected 0 from 1, unselected 1]", calls.toString());
        assertTrue(bar.getChildAt(0).isSelected());
        assertFalse(bar.getChildAt(1).isSelected());
    }

    @Test
    public void wheelDragSelectsItemAndReportsIt() {
        WheelView wheel = new WheelView(context);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(context, new String[]{"北京", "上海", "广州", "深圳"}));
        final List<String> changes = new ArrayList<>();
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(oldValue + "->" + newValue);
            }
        });
        // The width is fixed at 400 and the height left to the wheel, so its measured height sets
        // the row size.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 400, wheel.getMeasuredHeight());
        // Five rows are taken to be visible. A 250 px wheel gives rows of 50 px.
        float row = wheel.getMeasuredHeight() / 5f;
        // 向上拖两行：逐项切到第三项
        drag(wheel, 200, 200 - 2 * row);
        // Each item passed during a drag is reported as a separate step.
        assertEquals("[0->1, 1->2]", changes.toString());
        // 换数据回到第一项：向下拖不越过第一项，setCurrentItem 也回调
        wheel.setViewAdapter(new ArrayWheelAdapter<>(context, new String[]{"A", "B"}));
        changes.clear();
        // Dragging down from the first item cannot go past it, so nothing is reported. Only
        // setCurrentItem(1) gives "0->1".
        drag(wheel, 200, 200 + 3 * row);
        wheel.setCurrentItem(1);
        assertEquals("[0->1]", changes.toString());
    }

    @Test
    public void dialogButtonsReachTheirListeners() {
        final List<String> calls = new ArrayList<>();
        AlterDialogOneButton one = new AlterDialogOneButton(context, "标题", "内容");
        one.show(v -> calls.add("center"));
        one.findViewById(R.id.btn_center).performClick();
        // 不带产品构造的借款框报产品号 0
        LoanDialog loan = new LoanDialog(context, 1000, 14, 0, 0, 0, 0, 0, 0);
        loan.show(new LoanDialog.OrderListener() {
            public void onAgree(long productId) { calls.add("agree " + productId); }
            public void onOk(long productId) { calls.add("ok " + productId); }
            public void onCancel() { }
        });
        loan.findViewById(R.id.tv_agreement).performClick();
        loan.findViewById(R.id.btn_comfirm).performClick();
        // The callbacks must arrive in tap order: the one-button dialog first, then agree and ok.
        assertEquals("[center, agree 0, ok 0]", calls.toString());
    }

    @Test
    public void areaPickersKeepPresetCityAndFallBackFromUnknownOne() {
        // The nesting runs province → list of cities → city → list of districts.
        ArrayList<Map<String, ArrayList<Map<String, ArrayList<String>>>>> areas = new ArrayList<>();
        for (String p : new String[]{"北京市", "广东省"}) {
            ArrayList<Map<String, ArrayList<String>>> cities = new ArrayList<>();
            for (String c : p.equals("北京市") ? new String[]{"北京市"} : new String[]{"广州市", "深圳市"}) {
                cities.add(Collections.singletonMap(c, new ArrayList<>(Arrays.asList(c + "一区", c + "二区"))));
            }
            areas.add(Collections.singletonMap(p, cities));
        }
        // AreaInfo is static, so it is set here and cleared at the end for other tests.
        com.pelnemex.loan.config.Config.AreaInfo = areas;
        View anchor = Robolectric.setupActivity(Activity.class).getWindow().getDecorView();
        AreaDialog1 area1 = new AreaDialog1(context);
        area1.initView();
        // Opening the dialog twice with the same preset must keep the preset, not reset it.
        for (int i = 0; i < 2; i++) {
            area1.setData(areas, "广东省", "深圳市", "深圳市二区", "cmd");
            area1.showAreaDialog(anchor);
            area1.dismiss();
        }
        assertEquals("广东省 深圳市 深圳市二区", area1.getmNameProvince() + " " + area1.getmNameCity() + " " + area1.getmNameDist());
        area1.setData(areas, "旧省份", "", "", "cmd"); // 数据里没有的省份落到第一个省
        area1.showAreaDialog(anchor);
        assertEquals("北京市 北京市 北京市一区", area1.getmNameProvince() + " " + area1.getmNameCity() + " " + area1.getmNameDist());
        area1.dismiss();
        // 没有存过的城市（null）和数据里没有的城市都落到第一个省的第一个市
        AreaDialog area = new AreaDialog(context);
        area.initView();
        for (String city : new String[]{null, "旧城市"}) {
            area.setData(areas, city, "cmd");
            area.showAreaDialog(anchor);
            area.dismiss();
            assertEquals("北京市 北京市 北京市一区", area.getmNameProvince() + " " + area.getmNameCity() + " " + area.getmNameDist());
        }
        com.pelnemex.loan.config.Config.AreaInfo = null;
    }

    @Test
    public void listsAndPopupsBuildAndRecycleRows() {
        PopupChooseList choose = new PopupChooseList(context);
        choose.initView();
        choose.setData("职业", new ArrayList<>(), "", "cmd");
        new PopupFollow(context).initView();
        // 收货地址行：展开的详情在复用给下一项时收起
        ViewGroup parent = new FrameLayout(context);
        ReceiveAddressAdapter addresses = new ReceiveAddressAdapter(context, new ArrayList<>(Arrays.asList("a", "b")));
        View row = addresses.getView(0, null, parent);
        row.findViewById(R.id.btn_detail).performClick();
        // Passing the expanded row back in for position 1 must fold its detail again.
        assertEquals(View.GONE, addresses.getView(1, row, parent).findViewById(R.id.panel_detail).getVisibility());
        // 选中一种支付方式，事件带上它的位置
        Events events = new Events();
        // The subscriber is registered only around the check, and removed before the assert, so it
        // receives events from this check alone.
        EventBus.getDefault().register(events);
        PayWayListAdapter ways = new PayWayListAdapter(context, new ArrayList<>(Arrays.asList(new PaymentEntity(), new PaymentEntity())), null);
        ((RadioButton) ways.getView(1, null, parent).findViewById(R.id.rdb_check)).setChecked(true);
        EventBus.getDefault().unregister(events);
        assertEquals("[1]", events.positions.toString());
        // 轮播翻过许多页，容器里只留当前页和两侧的页
        SlideShowView banner = new SlideShowView(context);
        banner.initData(Glide.with(context), null, null);
        Robolectric.setupActivity(Activity.class).setContentView(banner);
        ShadowLooper.idleMainLooper();
        ViewPager pager = banner.findViewById(R.id.viewpager_main);
        for (int i = 1; i <= 10; i++) {
            // The pager starts at 60 so there are pages on both sides. After 10 moves it must
            // still hold only the current page and its two neighbours, 3 in all.
            pager.setCurrentItem(60 + i, false);
        }
        assertEquals(3, pager.getChildCount());
    }

    public static class Events {
        final List<Object> positions = new ArrayList<>();

        @Subscribe
        public void on(DataSynEvent e) {
            // An event without content is recorded as null rather than dropped.
            positions.add(e.getContent() == null ? null : e.getContent().getInt("position"));
        }
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // The gesture is a down, two moves and an up, 10 ms apart. The halfway move lets the wheel
        // scroll in steps.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
