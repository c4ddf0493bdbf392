/*
 * Posted by PayResultHandler after a successful Alipay status; it reloads the order through the
 * activity's loadOrder.
 */
package com.evberex.wine.activity;

// 支付成功线程
class PaySuccessRunnable implements Runnable
{
    final PayResultHandler handler;

    PaySuccessRunnable(PayResultHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        handler.activity.loadOrder();
    }
}
