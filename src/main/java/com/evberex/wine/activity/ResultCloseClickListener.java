/*
 * Finishes the payment-result screen when its close button is clicked, returning to whatever
 * screen lies below it.
 */
package com.evberex.wine.activity;

import android.view.View;

// 关闭按钮点击监听器
class ResultCloseClickListener implements View.OnClickListener
{
    final PayResultActivity activity;

    ResultCloseClickListener(PayResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
