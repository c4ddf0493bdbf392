package com.evberex.wine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evberex.wine.account.AccountManager;
import com.evberex.wine.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Starts the backend replacement on a free 127.0.0.1 port and points the app's API setting at it. */
public abstract class BackendTestBase {
    protected BackendServer server;

    private final List<Activity> activities = new ArrayList<Activity>();

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        backendUp(true);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { activities.add(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** The backend replacement's address, which the app's URLs are pointed at. */
    protected String base() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** Points the app at the backend, or at a port where nothing answers. */
    protected void backendUp(boolean up) {
        System.setProperty("wine.api.base", up ? base() : "http://127.0.0.1:1");
    }

    @After
    public void stopBackend() throws Exception {
        System.clearProperty("wine.api.base");
        server.stop();
        // The screens' countdown timers (SMS resend, unpaid order) would tick on into the next test.
        for (Activity activity : activities) {
            for (Class<?> type = activity.getClass(); type != Activity.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getType() == Timer.class) {
                        field.setAccessible(true);
                        Timer timer = (Timer) field.get(activity);
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            }
        }
        // The app's last requests now fail at once. Waits until its background threads are idle, so
        // that their answers reach this test's looper, not the next test's.
        long end = System.currentTimeMillis() + 5000;
        for (int idle = 0; idle < 3 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle = backgroundBusy() ? 0 : idle + 1;
        }
    }

    private static boolean backgroundBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if ((name.startsWith("AsyncTask #") || name.startsWith("pool-")) && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Signs in through the login screen with the SMS code the backend printed; returns the login screen. */
    protected LoginActivity signIn(final String phone) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etInputNumber)).setText(phone);
        login.findViewById(R.id.btnPushNumberCode).performClick();
        waitFor(() -> server.state.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.etInputNumberCode)).setText(server.state.lastSmsCode(phone));
        login.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> new AccountManager(login).readAccount().isLoggedIn() && login.isFinishing());
        return login;
    }

    /** Runs the main looper, frame by frame, while the app's background requests go on, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity the intent names, with the intent. */
    public static Activity start(Intent intent) throws Exception {
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Lets the app run for a while (2.4 s of its clock), for checking that nothing more comes. */
    public static void settle() throws InterruptedException {
        for (int k = 0; k < 60; k++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        }
    }

    /** The first shown view under root whose text is text, or null. */
    public static View find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The texts of the shown TextViews (and their subclasses) under a view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<String>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(shownTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
