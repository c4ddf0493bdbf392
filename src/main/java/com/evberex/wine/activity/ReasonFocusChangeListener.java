/*
 * Hides the soft keyboard through closeInput whenever the reason input loses focus; gaining focus
 * does nothing here.
 */
package com.evberex.wine.activity;

import android.view.View;

// 推荐理由输入框焦点变化监听器
class ReasonFocusChangeListener implements View.OnFocusChangeListener
{
    final RecommendReasonActivity activity;

    ReasonFocusChangeListener(RecommendReasonActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (!hasFocus)
        {
            activity.closeInput();
        }
    }
}
