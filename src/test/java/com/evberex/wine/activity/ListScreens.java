package com.evberex.wine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import org.robolectric.Robolectric;


/** What the tests of the account's list screens share: following the app to a screen, scrolling a list to its end. */
final class ListScreens {
    private ListScreens() {
    }

    /** Taps the view and opens the screen the app started from there. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, viewId, type)).setup().get();
    }

    /** Taps the view and returns the intent the app started the screen with. */
    static Intent started(Activity from, int viewId, Class<? extends Activity> type) {
        from.findViewById(viewId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Scrolls the list (and a scroll view around it) to the end, then drags the container up. */
    static void dragAtEnd(View container, View list) {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        } else {
            ((AbsListView) list).setSelection(((AbsListView) list).getCount() - 1);
        }
        for (View v = list; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof ScrollView) {
                v.scrollTo(0, ((ScrollView) v).getChildAt(0).getHeight() - v.getHeight());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = container.getWidth() / 2f, y = container.getHeight() / 2f;
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - 100, 0));
    }
}
