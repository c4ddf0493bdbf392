/*
 * Goes home from the payment-result screen. CLEAR_TOP reuses a MainActivity already in the task
 * and removes the screens above it, and then this screen finishes.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

// 返回首页按钮点击监听器
class ResultHomeClickListener implements View.OnClickListener
{
    final PayResultActivity activity;

    ResultHomeClickListener(PayResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
