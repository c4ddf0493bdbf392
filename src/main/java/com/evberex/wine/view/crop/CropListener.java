/*
 * Callback that receives the file path of a finished crop.
 */
package com.evberex.wine.view.crop;

/**
 * 裁剪完成的接口回调
 */
public interface CropListener {
    public void onCropped(String path);
}
