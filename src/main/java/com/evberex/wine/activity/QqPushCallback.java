/*
 * Writes the result of the push alias registration started by QqLoginTask to the debug log under
 * the TPush tag: the returned data on success, the error code and message on failure.
 */
package com.evberex.wine.activity;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class QqPushCallback implements XGIOperateCallback {

    final QqLoginTask loginTask;

    QqPushCallback(QqLoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Log.d("TPush", "qq登陆注册成功," + "设备token为:" + data);
    }


    @Override
    public void onFail(Object data, int errCode, String msg) {
        Log.d("TPush", "qq登陆注册失败，错误码：" + errCode + ",错误信息：" + msg);
    }
}
