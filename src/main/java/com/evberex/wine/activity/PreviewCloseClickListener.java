/*
 * Closes the image preview screen by finishing the activity when its close button is clicked.
 */
package com.evberex.wine.activity;

import android.view.View;

// 关闭按钮点击监听器
class PreviewCloseClickListener implements View.OnClickListener
{
    final PreviewActivity activity;

    PreviewCloseClickListener(PreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
