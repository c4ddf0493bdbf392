/*
 * Makes every fling on this gallery move exactly one item by replaying it as a D-pad key press, so
 * the fling speed has no effect on how far the gallery scrolls.
 */
package com.evberex.wine.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.evberex.wine.util.DisplayUtil;

/**
 * Gallery扩展对象，每次滑动只翻一页
 *
 */
public class FlingGallery extends Gallery {

    private float velocity = 500;
    private float flingThreshold;

    public FlingGallery(Context context) {
        super(context);
        flingThreshold = DisplayUtil.getDensity(context) * 20 + 0.5f;
    }

    /**
     * 判断滑行的方向,左滑还是右滑
     *
     * @return 右滑时为true
     */
    private boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A finger moving right maps to DPAD_LEFT, which steps back to the previous item, and a
        // finger moving left steps forward; returning true ends handling of the fling.
        onKeyDown(isSwipeRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT
                : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }
}
