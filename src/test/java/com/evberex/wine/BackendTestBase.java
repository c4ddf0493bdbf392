package com.evberex.wine;

import static org.robolectric.Shadows.shadowOf;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Starts the backend replacement on a free 127.0.0.1 port and points the app's API setting at it. */
public abstract class BackendTestBase {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("wine.api.base", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopBackend() throws Exception {
        System.clearProperty("wine.api.base");
        server.stop();
        // The app's last requests now fail at once; their answers reach this test's looper, not the next test's.
        Thread.sleep(150);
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
