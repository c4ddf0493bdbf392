/*
 * Turns messages posted by WXEntryActivity into navigation. what 3 opens LoginActivity and what 4
 * opens UserInfoActivity. Each carries the auth code under "code", isFromWx set to true and the
 * transaction name, then finishes the entry activity. Any other what treats obj as a class name
 * relative to the package and opens it with "share_succ" set.
 */
package com.evberex.wine.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evberex.wine.activity.LoginActivity;
import com.evberex.wine.activity.UserInfoActivity;

class WXEntryHandler extends Handler{

final WXEntryActivity entryActivity;
	
	WXEntryHandler(WXEntryActivity activity){
		entryActivity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Intent intent;
		intent = new Intent();
		// Reuses the target if it is already on top, delivering the extras through onNewIntent.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		switch (msg.what) {
		case 3:
			intent.putExtra("transaction", "login");
			intent.setClass(entryActivity, LoginActivity.class);
			String mCode = (String) msg.obj;
			intent.putExtra("isFromWx", true);
			intent.putExtra("code", mCode);
			entryActivity.startActivity(intent);
			entryActivity.finish();
			break;
		case 4:
			intent.putExtra("transaction", "bind");
			intent.setClass(entryActivity, UserInfoActivity.class);
			String mBind = (String) msg.obj;
			intent.putExtra("isFromWx", true);
			intent.putExtra("code", mBind);
			entryActivity.startActivity(intent);
			entryActivity.finish();
			break;
		default:
			// No finish here, because onResp has already finished the entry activity on the share
			// path.
			Object clazz = msg.obj;
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("share_succ", true);
			intent.setClassName(entryActivity.getPackageName(), entryActivity.getPackageName()
					+ "." + clazz);
			entryActivity.startActivity(intent);
			break;
		}
	}
	
}
