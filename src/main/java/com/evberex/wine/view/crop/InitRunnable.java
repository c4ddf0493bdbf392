/*
 * Posted by CropView at construction: centers the circle in the view, sets its radius to 120 dp in
 * pixels (360 at density 3), builds the mask and redraws.
 */
package com.evberex.wine.view.crop;

/**
 * 裁剪框初始化的逻辑接口
 */
class InitRunnable implements Runnable {
    final CropView view;

    InitRunnable(CropView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.center.x = view.getWidth() / 2;
        view.center.y = view.getHeight() / 2;
        view.radius = (int) (120 * view.density);
        view.croppedBitmap = view.createOverlay();
        view.invalidate();
    }
}
