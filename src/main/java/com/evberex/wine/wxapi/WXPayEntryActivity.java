/*
 * Receives WeChat payment results and routes them back to the screen that started the payment. The
 * request's extData is split on '_': index 1 is the target class name and index 2 the order id. On
 * success, OrderQueryTask confirms the order with the server, then starts the target and finishes
 * this activity. On cancel or any other error, the target is started directly with succ false and
 * status "cancel" or "fail".
 */
package com.evberex.wine.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.evberex.wine.LoadingDialog;
import com.evberex.wine.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	/**
	 * Package-visible so OrderQueryTask can create, show and dismiss it on this activity.
	 */
	LoadingDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.empty_layout);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		PayResp str = (PayResp) resp;
		String transaction = str.extData;
		Log.d("WXPay", "transaction : " + transaction);
		// Example: "pay_activity.OrderActivity_12345_x" splits into [pay, activity.OrderActivity,
		// 12345, x]. No field may itself contain '_', since that shifts the indexes.
		String[] temp = transaction.split("_");
		String clazz = temp[1];
		String payOrderId = temp[2];
		Log.d("WXPay", "WXPAY onResp " + clazz + " " + payOrderId + " "
				+ temp[3]);
		if (resp.getType() == 5) { // pay by WeChat
			if (resp.errCode == 0) { // 支付成功了
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				OrderQueryTask orderQueryTask = new OrderQueryTask(this,
						payOrderId, clazz);
				// Runs on the shared thread pool with no arguments; this activity is not finished
				// here, because the task needs it for the dialog and finishes it itself.
				orderQueryTask.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			} else if (resp.errCode == -2) { // 用户取消了支付
				Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.putExtra("status", "cancel");
				intent.putExtra("succ", false);
				intent.putExtra("orderID", payOrderId);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Log.d("WXPay", "clazz : " + clazz);
				intent.setClassName(this.getPackageName(),
						this.getPackageName() + "." + clazz);
				this.startActivity(intent);
				this.finish();
			} else {
				Intent intent = new Intent();
				intent.putExtra("status", "fail");
				intent.putExtra("succ", false);
				intent.putExtra("orderID", payOrderId);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Log.d("WXPay", "clazz : " + clazz);
				intent.setClassName(this.getPackageName(),
						this.getPackageName() + "." + clazz);
				this.startActivity(intent);
				Toast.makeText(this, "支付未成功", Toast.LENGTH_SHORT).show();
				this.finish();
			}
		} else {
			// Responses that are not payment results close the activity without navigating.
			finish();
		}
	}
}
