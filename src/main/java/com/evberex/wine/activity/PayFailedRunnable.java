/*
 * Posted to the UI thread by PayResultHandler to call the activity's onPayFailed after an
 * unsuccessful Alipay status.
 */
package com.evberex.wine.activity;

// 支付失败线程
class PayFailedRunnable implements Runnable
{
    final PayResultHandler handler;

    PayFailedRunnable(PayResultHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        handler.activity.onPayFailed();
    }
}
