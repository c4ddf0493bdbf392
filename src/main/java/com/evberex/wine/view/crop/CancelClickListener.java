/*
 * Click handler that closes the crop activity without setting a result, so the caller gets the
 * cancel result set during setup.
 */
package com.evberex.wine.view.crop;

import android.view.View;

/***
 * 绑定的取消事件
 */

class CancelClickListener implements View.OnClickListener {

    final CropActivity activity;


    CancelClickListener(CropActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
