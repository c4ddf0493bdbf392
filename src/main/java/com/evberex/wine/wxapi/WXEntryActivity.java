/*
 * Receives WeChat SDK callbacks for login, account binding and sharing. onCreate and onNewIntent
 * hand the incoming intent to the IWXAPI, which calls back onReq or onResp on this activity. A
 * successful login or bind response posts its auth code to WXEntryHandler with what 3 or 4. A
 * successful share whose transaction holds '|' posts the text after it as a class name. Denied,
 * cancelled and unknown results show a toast and finish. onResp calls finish right after posting,
 * and the handler performs the navigation when the queued message is processed afterwards.
 */
package com.evberex.wine.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.evberex.wine.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Created in onCreate; onNewIntent depends on it already existing.
	 */
	private IWXAPI api;

	/**
	 * Holds a reference to this activity so it can start activities and finish it after onResp
	 * returns.
	 */
	private Handler handler = new WXEntryHandler(this);
	/**
	 * Last auth code received; it also travels as the message object.
	 */
	private String code;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.empty_layout);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.handleIntent(getIntent(), this);
		api.registerApp("YOUR_WX_APP_ID");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new one when this instance
		// is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case 3: // get message from WeChat
			handleGetMessageReq();
			break;
		case 4: // show message from WeChat
			handleShowMessageReq((ShowMessageFromWX.Req) req);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Toast.makeText(this, "发送被拒绝", Toast.LENGTH_SHORT).show();
			finish();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(this, "发送被取消", Toast.LENGTH_SHORT).show();
			finish();
			break;
		case BaseResp.ErrCode.ERR_OK:
			// The transaction string set by the requester is what separates login, bind and share
			// results.
			if ("login".equals(resp.transaction)) {
				try {
					// A response that is not a SendAuth.Resp throws here; it is logged, and the
					// activity still finishes.
					SendAuth.Resp l = (SendAuth.Resp) resp;
					code = l.code;
					Log.d("onResp", "mCode received");
					Message message = handler.obtainMessage();
					message.what = 3;
					message.obj = code;
					handler.sendMessage(message);
					Log.d("WXEntryActivity", "onResp code received");
				} catch (Exception e) {
					Log.d("onResp", "微信内部错误");
					e.printStackTrace();
				}
				// Safe to finish now: the message is already queued and the handler keeps its own
				// activity reference.
				finish();
			} else if ("bind".equals(resp.transaction)) {
				try {
					SendAuth.Resp l = (SendAuth.Resp) resp;
					code = l.code;
					Log.d("onResp", "mCode received");

					Message message = handler.obtainMessage();
					message.what = 4;
					message.obj = code;
					handler.sendMessage(message);
					Log.d("WXEntryActivity", "onResp code received");
				} catch (Exception e) {
					Log.d("onResp", "微信内部错误");
					e.printStackTrace();
				}
				finish();
			} else {// 分享
				Toast.makeText(this, "分享成功！", Toast.LENGTH_SHORT).show();
				if (resp.transaction != null) {
					// Example: "share|activity.DetailActivity" gives index 5 and clazz
					// "activity.DetailActivity"; a null transaction, or one without '|', only
					// shows the toast.
					int index = resp.transaction.indexOf('|');
					if (index != -1) {
						String clazz = resp.transaction.substring(index + 1);
						Message message = handler.obtainMessage();
						// Any what other than 3 or 4 goes to the handler's default branch.
						message.what = 153;
						message.obj = clazz;
						handler.sendMessage(message);
					}
				}
				finish();
			}
			break;
		default:
			Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
			finish();
			break;
		}
	}

	private void handleGetMessageReq() {
	}

	private void handleShowMessageReq(ShowMessageFromWX.Req req) {
	}

}
