/*
 * Receives messages on the activity's handler. Message 1 carries the Alipay result string, which
 * is parsed through PayResult. Message 2 carries a check result that is only shown in a toast, and
 * other message codes are ignored.
 */
package com.evberex.wine.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

// 支付结果处理
@SuppressLint("HandlerLeak")
class PayResultHandler extends Handler
{
    final PayActivity activity;

    PayResultHandler(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
            {
                PayResult payResult = new PayResult(activity, (String) msg.obj);
                payResult.parse();

                // 支付状态
                String status = payResult.getResultStatus();

                // 支付完成
                if (TextUtils.equals(status, "9000"))
                {
                    activity.runOnUiThread(new PaySuccessRunnable(this));
                }
                // 支付结果确认中
                else if (TextUtils.equals(status, "8000"))
                {
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                }
                // 支付失败
                else
                {
                    activity.runOnUiThread(new PayFailedRunnable(this));
                }
                break;
            }
            // 检查结果
            case 2:
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
