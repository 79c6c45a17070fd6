package com.pelnemex.loan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelnemex.loan.ui.activity.GuideActivity;
import com.pelnemex.loan.ui.activity.MainActivity;
import com.pelnemex.loan.ui.activity.SplashActivity;
import com.pelnemex.loan.widgets.MyJazzyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app in Robolectric (`mvn -B test -Dtest=StartApp`): the stand-in servers on loopback,
 * the manifest's launcher activity on a clean first run, then the app's own transitions
 * Splash -> Guide (swiped to its last page, enter pressed) -> Main and its three tabs, each screen
 * written to target/screens/ with its visible text (a 480x800 display, the size Screens.shoot draws).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartApp {

    @Test
    public void splashGuideMain() throws Exception {
        Screens.servers();
        // Uses the manifest's launcher entry rather than naming SplashActivity, so a changed
        // launcher shows up here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Screens.start(launch);
        assertTrue(splash instanceof SplashActivity);
        Screens.shoot(splash, "1-splash");

        // peek leaves the intent in place for Screens.next to consume.
        Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        Activity guide = Screens.next(splash);
        assertTrue(guide instanceof GuideActivity);
        MyJazzyViewPager pager = guide.findViewById(R.id.viewPager);
        // Three guide pages. Swipes go 0->1->2, and the enter button is pressed on the last page.
        for (int page = 0; page < 3; page++) {
            settle(guide);
            Screens.shoot(guide, "2-guide-" + (page + 1));
            if (page < 2) {
                swipeLeft(pager);
                // Each swipe must move exactly one page.
                assertEquals(page + 1, pager.getCurrentItem());
            }
        }
        Screens.click(guide, R.id.btn_trans_enter);

        Activity main = Screens.next(guide);
        assertTrue(main instanceof MainActivity);
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        assertEquals(3, bar.getChildCount());
        // Waits for the loan tab before switching tabs, so its database work ends inside this
        // test.
        Screens.loanHome(main);
        String[] tabs = {"3-main-loan", "4-main-auth", "5-main-mine"};
        for (int i = 0; i < 3; i++) {
            bar.getChildAt(i).performClick();
            Screens.idle(500);
            Screens.shoot(main, tabs[i]);
        }
    }

    /** Lets the page's image load and fade in: Fresco decodes off the main thread, fades on draw. */
    private static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Needs the view already laid out, since createBitmap rejects a zero width or height. 20
        // rounds of 100 ms is 2 s of app time.
        Bitmap scratch = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            Screens.idle(100);
            // Drawing is what advances Fresco's fade, so idling alone would leave the image half
            // faded.
            root.draw(new Canvas(scratch));
        }
    }

    /** Drags a finger from right to left across the pager, as a person swipes to the next page. */
    private static void swipeLeft(View pager) {
        long down = SystemClock.uptimeMillis();
        // Starts at 90% of the width. Ten moves of 7% end at 20%: on a 480 px pager that is 432 ->
        // 96 px.
        float y = pager.getHeight() / 2f, x = pager.getWidth() * 0.9f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            Screens.idle(10);
            x -= pager.getWidth() * 0.07f;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // One second of app time lets the page settle before the caller checks getCurrentItem().
        Screens.idle(1000);
    }
}
