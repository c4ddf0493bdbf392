/*
 * Logs the outcome of push-service registration under the "TPush" tag: the result object on
 * success, and the error code and message on failure; it changes no state.
 */
package com.evberex.wine.activity;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class PushRegisterCallback implements XGIOperateCallback {

	 final MainActivity activity;

     PushRegisterCallback(MainActivity activity) {
         this.activity = activity;
     }

	@Override
	public void onSuccess(Object result, int errCode) {

		Log.d("TPush", "注册成功,设备token为:" + result);
	}

	@Override
	public void onFail(Object result, int errCode, String msg) {

		Log.d("TPush", "main中无登陆注册失败，错误码：" + errCode + ",错误信息：" + msg);
	}

}
