/*
 * Routes a click on the back button to the activity's onBackPressed, so it behaves exactly like
 * the system back key.
 */
package com.evberex.wine.activity;

import android.view.View;

// 返回按钮点击监听器
class BackClickListener implements View.OnClickListener
{
    final PayActivity activity;

    BackClickListener(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
