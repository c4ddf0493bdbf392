/*
 * Returns the saved crop to the caller: puts the file path in a "path" extra, sets RESULT_OK on
 * the activity and finishes it.
 */
package com.evberex.wine.view.crop;

import android.app.Activity;
import android.content.Intent;

/**
 * crop 代理是 crop 回调监听 传递参数的业务逻辑
 */
class ResultListener implements CropListener {

    final CropActivity activity;

    ResultListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropped(String path) {
        Intent i = new Intent();
        i.putExtra("path", path);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }
}
