/*
 * Logs the outcome of the push alias registration started by PhoneLoginTask under the TPush tag:
 * the returned data on success, the error code and message on failure. It takes no other action.
 */
package com.evberex.wine.activity;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class PhonePushCallback implements XGIOperateCallback {

    final PhoneLoginTask phoneLoginTask;

    PhonePushCallback(PhoneLoginTask phoneLoginTask) {
        this.phoneLoginTask = phoneLoginTask;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Log.d("TPush", "手机号登陆注册成功," + "设备token为:" + data);
    }


    @Override
    public void onFail(Object data, int errCode, String msg) {
        Log.d("TPush", "手机号登陆注册失败，错误码：" + errCode + ",错误信息：" + msg);
    }
}
