/*
 * Picks a detector by API level, then attaches the listener before returning it.
 */
package com.evberex.wine.view.widget.gesture;

import android.content.Context;
import android.os.Build;

/**
 * 手势匹配类
 */
public final class GestureDetectorFactory {
    public static GestureDetector create(Context context, OnGestureListener listener) {
        GestureDetector detector;

        final int sdkVersion = Build.VERSION.SDK_INT;
        // Below 5 plain single-touch, below 8 pointer-tracking, and from 8 up the
        // ScaleGestureDetector-based handler.
        if (sdkVersion < 5) {
            detector = new TouchGestureDetector(context);
        } else if (sdkVersion < 8) {
            detector = new MultiPointerGestureDetector(context);
        } else {
            detector = new ScaleGestureHandler(context);
        }
        detector.setListener(listener);
        return detector;
    }

}
