package com.pelnemex.loan.widgets;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelnemex.loan.widgets.wheel.OnWheelChangedListener;
import com.pelnemex.loan.widgets.wheel.WheelView;
import com.pelnemex.loan.widgets.wheel.adapters.ArrayWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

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
        button.start();
        assertTrue(button.isStart());
        assertFalse(button.isEnabled());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().contains("30"));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(button.isStart());
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void bottomBarReportsSelectedUnselectedAndReselected() {
        BottomBar bar = new BottomBar(context);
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
        bar.getChildAt(1).performClick();
        bar.setCurrentItem(0);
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
        wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 400, wheel.getMeasuredHeight());
        float row = wheel.getMeasuredHeight() / 5f;
        // 向上拖两行：逐项切到第三项
        drag(wheel, 200, 200 - 2 * row);
        assertEquals("[0->1, 1->2]", changes.toString());
        // 换数据回到第一项：向下拖不越过第一项，setCurrentItem 也回调
        wheel.setViewAdapter(new ArrayWheelAdapter<>(context, new String[]{"A", "B"}));
        changes.clear();
        drag(wheel, 200, 200 + 3 * row);
        wheel.setCurrentItem(1);
        assertEquals("[0->1]", changes.toString());
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
