/*
 * Runs the blocking Alipay PayTask.pay call for the signed order string, then hands the raw result
 * to the activity's handler as message 1, which PayResultHandler parses for the payment status.
 */
package com.evberex.wine.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

// 支付宝支付线程
class AlipayPayRunnable implements Runnable
{
    final PayActivity activity;
    final String payInfo;

    AlipayPayRunnable(PayActivity activity, String payInfo)
    {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run()
    {
        String result = new PayTask(activity).pay(payInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
