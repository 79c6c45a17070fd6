package com.pelnemex.loan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.near.utils.SPUtil;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.stub.LoanServer;
import com.pelnemex.loan.ui.activity.MainActivity;
import com.pelnemex.loan.ui.activity.SplashActivity;
import com.zenbevio.secure.stub.PayGateway;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's own screens under Robolectric: runs the main looper while the app waits on the
 * stand-in server, follows the activities the app starts, and writes a screen as a PNG with its text.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts the stand-in loan server and payment gateway and waits for the app's request queue. */
    public static void servers() throws Exception {
        // Each test is a new start of the app: screens that earlier tests left open stop hearing
        // its events (EventBus's default bus is a static of the shared test class loader).
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // So do the app's own static observables: a "login success" would reload old screens.
        com.pelnemex.loan.event.LongConnectEvent.getEvent().deleteObservers();
        com.pelnemex.loan.event.NetWorkEvent.getEvent().deleteObservers();
        // Servers start after the reset, so nothing the new run sends reaches listeners from a
        // previous test.
        LoanServer.start();
        PayGateway.start();
        // Screens send requests through this queue, so tests wait for it rather than assume it
        // exists.
        waitFor(() -> BaseApplication.getInstance().getQueue() != null);
    }

    /**
     * A registered user whose phone and password the app has saved: the splash screen logs in with
     * them, as on any later start, and opens the main screen, which is returned.
     */
    public static Activity signedIn(String phone, String password) throws Exception {
        return signedIn(phone, password, () -> { });
    }

    /** As above, with {@code seed} run on the stand-in's new user (e.g. LoanServer.completeAuth) before the app logs in. */
    public static Activity signedIn(String phone, String password, Runnable seed) throws Exception {
        servers();
        LoanServer.addUser(phone, password);
        seed.run();
        Context app = RuntimeEnvironment.getApplication();
        // the user allows the phone-state permission that the main screen asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // With these saved, the splash goes straight to MainActivity (asserted below), not to the
        // guide a clean first run shows.
        SPUtil.putBoolean(app, "firstEnter", true);
        SPUtil.putString(app, "USERNAME", phone);
        SPUtil.putString(app, "PASSWORD", password);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity main = next(splash);
        assertTrue(main instanceof MainActivity);
        assertTrue("not logged in", com.pelnemex.loan.config.Config.userInfo != null);
        loanHome(main);
        return main;
    }

    /**
     * Waits until the loan tab shows the products it stored, so that its database work ends
     * within the test that started it.
     */
    public static void loanHome(Activity main) {
        waitFor(() -> main.findViewById(R.id.tv_loan_money).isShown());
    }

    /** Runs the main looper (advancing its clock) until the condition holds, at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each round advances 50 ms of looper time, then sleeps 20 ms of real time so
            // background threads can post their results.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one that becomes true in the last
            // round still passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the main looper run for the given app time. */
    public static void idle(long millis) {
        // Runs only main-looper work due within this app time. It does not wait for other threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity that {@code from} started last, as the system would, or null if none. */
    public static Activity next(Activity from) {
        // Unlike peekNextStartedActivity, this removes the intent, so a second call returns the
        // next start or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        // The message prints any requested permission names, which shows when a permission dialog
        // was started instead of a screen.
        assertTrue("not an app screen: " + intent + " " + (intent.getExtras() == null ? "" : java.util.Arrays.toString(intent.getExtras().getStringArray("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))), intent.getComponent() != null);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start and resume, and the intent is passed so its extras reach
            // the screen.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown view with this id: pages below the top one are hidden but still hold their views. */
    public static View shown(View view, int id) {
        // isShown() is false when any ancestor is hidden, so a hidden page's whole subtree is
        // skipped. The first match in depth-first order wins.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(Activity activity, int id) {
        View view = shown(activity.getWindow().getDecorView(), id);
        assertTrue("view not shown: " + activity.getResources().getResourceEntryName(id), view != null);
        view.performClick();
        // Gives work that the click handler posts 10 ms of app time to run.
        idle(10);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) shown(activity.getWindow().getDecorView(), id)).setText(text);
    }

    /** The text of every shown TextView, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, and a hint is not text, so empty fields add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Writes the activity's window to target/screens/NAME.png and returns its shown text. */
    public static List<String> shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = 480, h = 800;
        // Measured and laid out at exactly 480x800 px, whatever the window size. StartApp's
        // qualifiers use the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Relative to the working directory, which is the module directory under Maven.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = texts(root);
        System.out.println("[screen] " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);
        return texts;
    }
}
