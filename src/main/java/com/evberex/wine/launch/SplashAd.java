/*
 * Holds one splash ad built by StartupAdManager.getCurrentAd; the defaults for clickUrl, openWith
 * and duration apply when the entry lacks those keys.
 */
package com.evberex.wine.launch;

import android.graphics.Bitmap;

/**
 * 闪屏页广告结构体
 */
public class SplashAd {

    public int openWith = 1;

    public String clickUrl = null;

    public String scaleType = "fit";

    public Bitmap bitmap = null;

    public String image = ""; // 图片地址（拼接在前缀之后）

    public long duration = 1500; // 闪屏时间
}
