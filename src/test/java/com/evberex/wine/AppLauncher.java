package com.evberex.wine;

import static com.evberex.wine.BackendTestBase.start;
import static com.evberex.wine.BackendTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: Robolectric is the app's host here, and JUnitCore is the way to open its
 * sandbox. Starts the backend replacement, points the app at it, launches the manifest's launcher
 * activity under the manifest's Application, follows the app to its home screen and prints what
 * that screen shows.
 */
public class AppLauncher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Launches the manifest's launcher activity and returns the next activity it starts. */
    static Activity launchToNextScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        final Activity welcome = start(launch);
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.pager);
        if (guide != null) {
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            waitFor(() -> findButton(welcome.getWindow().getDecorView()) != null);
            findButton(welcome.getWindow().getDecorView()).performClick();
        }
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return start(shadowOf(welcome).getNextStartedActivity());
    }

    static Button findButton(View view) {
        if (view instanceof Button && view.isShown()) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start extends BackendTestBase {
        @Test
        public void start() throws Exception {
            System.out.println("Backend replacement on 127.0.0.1:" + server.getPort());
            final Activity home = launchToNextScreen();
            final View content = home.findViewById(android.R.id.content);
            waitFor(() -> shownTexts(content).size() > 5);
            System.out.println("Home screen (" + home.getClass().getSimpleName() + ") shows:");
            for (String text : shownTexts(content)) {
                System.out.println("  " + text);
            }
        }
    }
}
