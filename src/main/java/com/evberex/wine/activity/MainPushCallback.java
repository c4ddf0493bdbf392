/*
 * Receives the outcome of a push registration started from MainActivity and only writes it to the
 * debug log under the TPush tag: the device token on success, the error code and message on
 * failure.
 */
package com.evberex.wine.activity;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class MainPushCallback implements XGIOperateCallback {

    final MainActivity activity;

    MainPushCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Log.d("TPush", "注册成功," + "设备token为:" + data);
    }


    @Override
    public void onFail(Object data, int errCode, String msg) {
        Log.d(
                "TPush",
                "main中登陆注册失败，错误码：" + errCode
                        + ",错误信息：" + msg);
    }
}
