/*
 * Receives the outcome of the push registration started after WeChat login and only logs it: the
 * device token on success, or the error code and message on failure. Login handling does not
 * depend on either outcome.
 */
package com.evberex.wine.activity;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class WxPushCallback implements XGIOperateCallback {

    private final WxLoginTask task;

    WxPushCallback(WxLoginTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Log.d("TPush", "微信登陆注册成功,设备token为:" + data);
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Log.d("TPush", "微信登陆注册失败，错误码：" + errCode + ",错误信息：" + msg);
    }
}
