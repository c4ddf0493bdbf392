/*
 * Makes the payment options behave as a single choice. Each option view carries its index as an
 * Integer tag, and that index becomes both the new payMode and the position in checkBoxes.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.R;

// 支付方式点击监听器
class PayMethodClickListener implements View.OnClickListener
{
    final PayActivity activity;

    PayMethodClickListener(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // 取消上一次选中
        if (activity.payMode != -1)
        {
            // The old box is unchecked first, so clicking the option that is already selected
            // unchecks and immediately rechecks the same box, and it stays selected.
            activity.checkBoxes[activity.payMode].setImageResource(R.drawable.cb_unchecked);
        }

        // 选中
        activity.payMode = (Integer) v.getTag();
        activity.checkBoxes[activity.payMode].setImageResource(R.drawable.cb_checked);

        // 0 为微信支付，1 为支付宝支付
        if (activity.payMode == 0)
        {
            activity.onUmengEvent("102_Pay_Select_WX", "选择微信支付");
        }
        else if (activity.payMode == 1)
        {
            activity.onUmengEvent("102_Pay_Select_Ali", "选择支付宝支付");
        }
    }
}
