/*
 * Callback given to XGPushManager.registerPush during logout. It only logs the outcome: the
 * returned data on success, or the error code and message on failure.
 */
package com.evberex.wine.account;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

/**
 * 登录注册 设备token 的回调
 */
class PushRegisterCallback implements XGIOperateCallback {
    final AccountManager accountManager;

    PushRegisterCallback(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Log.d("TPush", "accountmanager登陆注册成功,设备token为:" + data);
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Log.d("TPush", "accountmanager登出注册失败，错误码：" + errCode + ",错误信息：" + msg);
    }
}
