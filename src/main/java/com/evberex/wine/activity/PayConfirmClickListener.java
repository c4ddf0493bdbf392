/*
 * Starts payment when the confirm button is clicked, using the payMode chosen by
 * PayMethodClickListener. A mode of -1 means nothing is selected and only shows a hint, 0 starts
 * WxPrepayTask and 1 starts AlipayPrepareTask.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.R;

// 支付按钮点击监听器
class PayConfirmClickListener implements View.OnClickListener
{
    final PayActivity activity;

    PayConfirmClickListener(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // 未选择支付方式
        if (activity.payMode == -1)
        {
            activity.toast(R.string.please_select_pay_mode);
        }
        else
        {
            activity.onUmengEvent("102_Pay_Click", "确认支付点击");

            // 微信支付
            if (activity.payMode == 0)
            {
                // The thread-pool executor lets the request run without waiting behind other
                // AsyncTasks on the default serial executor.
                new WxPrepayTask(activity).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            }
            // 支付宝支付
            else if (activity.payMode == 1)
            {
                new AlipayPrepareTask(activity).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }
}
