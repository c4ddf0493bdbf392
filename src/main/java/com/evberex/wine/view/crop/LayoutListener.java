/*
 * Waits through layout passes until the CropView has a positive height, then loads the image once
 * and unregisters so later layouts do not reload it.
 */
package com.evberex.wine.view.crop;

import android.view.ViewTreeObserver;

/**
 * 布局监听
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CropView view;
    final String path;

    LayoutListener(CropView view, String path) {
        this.view = view;
        this.path = path;
    }
    @Override
    public void onGlobalLayout() {
        if (view.getHeight() > 0) {
            view.setBG(path);
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
