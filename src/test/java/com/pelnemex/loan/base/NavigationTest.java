package com.pelnemex.loan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * start / startForResult / 返回键在页面间切换。
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * The same id is set on the container and passed to loadRootFragment, so the two must match.
     */
    static final int CONTAINER = 0x7f0affff;

    public static class HostActivity extends BaseFragmentActivity {
        Page root = new Page();

        @Override public int setLayoutID() { return android.R.layout.simple_list_item_1; }
        @Override public void initView() {
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
            loadRootFragment(CONTAINER, root);
        }
        @Override public void initData() { }
        @Override public void doMainCallBack(DataSynEvent event) { }
    }

    public static class Page extends BaseFragment {
        int visibleCount, resultRequest, resultCode;

        @Override public int setLayout() { return android.R.layout.simple_list_item_1; }
        @Override public void initView() { }
        @Override public void initData() { }
        @Override public void doMainCallBack(DataSynEvent event) { }
        @Override public void onSupportVisible() { visibleCount++; }
        @Override public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            resultRequest = requestCode;
            this.resultCode = resultCode;
        }
    }

    public static class Detail extends Page { }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startAndBackMoveBetweenPages() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        idle();
        Page root = activity.root;
        assertSame(root, activity.findFragment(Page.class));
        // One call to onSupportVisible after the root is first shown.
        assertEquals(1, root.visibleCount);

        Detail detail = new Detail();
        root.start(detail);
        idle();
        assertTrue(root.isHidden());
        assertTrue(detail.isResumed() && !detail.isHidden());
        // The root counts as a back stack entry too, so one pushed page makes 2.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.onBackPressed();
        idle();
        assertNull(activity.findFragment(Detail.class));
        assertFalse(root.isHidden());
        // Coming back makes the root visible again, which calls onSupportVisible a second time.
        assertEquals(2, root.visibleCount);

        Detail form = new Detail();
        root.startForResult(form, 7);
        idle();
        // The result is set before pop(). It reaches the root's onFragmentResult with the request
        // code 7 given to startForResult.
        form.setFragmentResult(100, new Bundle());
        form.pop();
        idle();
        assertEquals(7, root.resultRequest);
        assertEquals(100, root.resultCode);
        // After the pop only the root's entry is left.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.onBackPressed();
        // Back with only the root left finishes the activity instead of popping the root.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionDialogShowsOnTheScreenThatAsks() {
        ActivityController<HostActivity> first = Robolectric.buildActivity(HostActivity.class).setup();
        first.get().popAlterDialog();
        // The first host is destroyed before the second asks, so the dialog must be built on the
        // second one.
        first.pause().stop().destroy();
        HostActivity second = Robolectric.buildActivity(HostActivity.class).setup().get();
        second.popAlterDialog();
        // The dialog's context wraps the activity it was built with, so the base context is
        // compared.
        assertSame(second, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
    }
}
