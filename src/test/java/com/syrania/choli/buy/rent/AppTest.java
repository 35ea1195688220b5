package com.syrania.choli.buy.rent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** Base of the screen tests: the stand-in server, a signed-in session, waiting for replies. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    private static final AtomicInteger NUMBERS = new AtomicInteger(1000);

    /**
     * Android creates the manifest's content providers before Application.onCreate, Robolectric
     * only on first use: create Picasso's (it hands Picasso its context) as a device would.
     */
    @Before
    public void createManifestProviders() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "com.syrania.choli.buy.rent.com.squareup.picasso");
    }

    protected static StandInServer server() {
        return StandInServer.shared();
    }

    /** A fresh 10-digit number no other test uses. */
    protected static String newMobile() {
        return "98" + String.format("%08d", NUMBERS.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10000);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the main looper has queued. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, letting network threads answer, until cond holds (fails after 15 s). */
    protected static void await(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers a user on the server and saves its session as the app's sign-in does. */
    protected static JsonObject signIn(String mobileNo, String name) {
        JsonObject user = server().account.addUser(mobileNo, "secret1", name);
        JsonObject s = server().account.sessionOf(user);
        SharedPreferences.Editor e = app().getSharedPreferences("APP_PREF", 0).edit();
        e.putString("PROFILE_USERID", s.get("_id").getAsString());
        e.putString("PROFILE_PHONENO", s.get("mobileNo").getAsString());
        e.putString("PROFILE_NAME", s.get("name").getAsString());
        e.putString("PROFILE_MAIL", s.get("email").getAsString());
        e.putString("PROFILE_DESCRIPTION", s.get("description").getAsString());
        e.putString("PROFILE_IMG", s.get("image").getAsString());
        e.putString("PROFILE_ROLE", s.get("role").getAsString());
        e.putString("PROFILE_CITY", s.get("city").getAsString());
        e.putString("PROFILE_STATE", s.get("state").getAsString());
        e.putString("GENERATED_TOKEN", s.get("generatedToken").getAsString());
        e.putString("REFRESH_TOKEN", s.get("refreshToken").getAsString());
        e.commit();
        return user;
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        return c.get();
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until an activity of the given type is started (others started meanwhile are skipped). */
    protected static Intent awaitStarted(Activity activity, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        await(type.getSimpleName() + " to start", () -> {
            for (Intent i = nextStarted(activity); i != null; i = nextStarted(activity)) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the audit lays windows out at (../shared/screen-audit), in px. */
    protected static final int SCREEN_W = 1080, SCREEN_H = 1920;

    /**
     * A finger's tap at the centre of v as a person makes it: v's window is laid out at 1080x1920
     * (a dialog's at its own wrapped size), v's scrolling parents bring it into view, and DOWN and
     * UP go to the window's root at that point, so whatever view lies there takes them. Fails when
     * v is hidden, 0 px, off the screen or under another view that takes the touch.
     */
    protected static void press(View v) {
        int[] at = onScreen(v);
        View root = v.getRootView();
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger's pull down from the middle of v (a list in a SwipeRefreshLayout), in steps, on the laid-out window. */
    protected static void pullDown(View v) {
        int[] at = onScreen(v);
        View root = v.getRootView();
        float x = at[0] + v.getWidth() / 2f, y = at[1] + Math.min(v.getHeight() / 2f, 50);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y + 800, 0));
        // Robolectric runs a view animation to its end but never calls the view's onAnimationEnd,
        // where a SwipeRefreshLayout's settled spinner tells the screen: call it as the frame would
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
                View spinner = ReflectionHelpers.getField(p, "mCircleView");
                android.view.animation.Animation settle = spinner.getAnimation();
                if (settle != null) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(settle.getDuration() + 50));
                    ReflectionHelpers.callInstanceMethod(spinner, "onAnimationEnd");
                }
                break;
            }
        }
        idle();
    }

    /** Lays v's window out at the screen's size, scrolls v into view and returns its place in the window. */
    protected static int[] onScreen(View v) {
        idle(); // a window just shown is attached on the looper
        View root = v.getRootView();
        layOutWindow(root);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        layOutWindow(root);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError(name + " can't be touched: shown " + v.isShown() + ", " + v.getWidth() + "x" + v.getHeight());
        }
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(name + " is off the screen at " + x + "," + y);
        }
        return at;
    }

    /** Lays a window's root out at the screen's size (a dialog's wrapped in it). */
    protected static void layOutWindow(View root) {
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        boolean wrapW = lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean wrapH = lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        root.measure(View.MeasureSpec.makeMeasureSpec(SCREEN_W, wrapW ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SCREEN_H, wrapH ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
