/*
 * Three names for one dp-to-px conversion, each delegating to DisplayUtil.dp2px: 10 dp at density
 * 2 gives 20.5.
 */
package com.evberex.wine.util;

import android.content.Context;

/**
 * dp 与 px 的换算；三个名字是同一种换算
 */
public class DensityUtils {

    public static float dip2px(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }

    public static float dp2px(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }

    public static float dpToPx(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }
}
