/*
 * Checks a payment order's result with the server in the background and routes the app on the
 * answer. Before the query, a loading dialog stored on the pay activity is shown. The string
 * response is passed to handleResult. If the state is "ok", the success details go to a target
 * activity, whose class name is the package name plus clazz. Otherwise the server's message is
 * shown as a toast. The pay activity is finished after handling in every case, including a parse
 * failure.
 */
package com.evberex.wine.wxapi;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.evberex.wine.LoadingDialog;
import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

class OrderQueryTask extends AsyncTask {

	/**
	 * Sent to the server as payOrderID and passed back to the target activity under the "orderID"
	 * extra.
	 */
	String orderId;
	/**
	 * Class name relative to the app package, e.g. "activity.OrderActivity" resolves to
	 * "<package>.activity.OrderActivity".
	 */
	String clazz;
	final WXPayEntryActivity payActivity;

	public OrderQueryTask(WXPayEntryActivity activity, String orderId,
			String clazz) {
		payActivity = activity;
		this.orderId = orderId;
		this.clazz = clazz;
	}

	@Override
	protected void onPreExecute() {
		// 开始查询
		super.onPreExecute();
		// The dialog lives on the activity, so it is built only once and reused; back can cancel
		// it, but touching outside cannot.
		if (payActivity.progressDialog == null) {
			payActivity.progressDialog = new LoadingDialog(payActivity,
					R.style.CommProgressDialog);
			payActivity.progressDialog.setCancelable(true);
			payActivity.progressDialog.setCanceledOnTouchOutside(false);
			payActivity.progressDialog.setIndeterminate(true);
		}
		payActivity.progressDialog.setMessage(payActivity.getString(R.string.info_querying_order));
		payActivity.progressDialog.show();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);
	}

	protected void handleResult(String result) {
		super.onPostExecute(result);
		// The dialog is dismissed before parsing, so it closes even when the response is not valid
		// JSON.
		if (payActivity.progressDialog != null
				&& payActivity.progressDialog.isShowing()) {
			payActivity.progressDialog.dismiss();
		}
		try {
			// A missing "state" or "msg" key throws a JSONException, which is caught below.
			JSONObject orderJson = new JSONObject(result);
			String state = orderJson.getString("state");
			if (state.equals("ok")) {
				Intent intent = new Intent();
				intent.putExtra("succ", true);
				intent.putExtra("status", "ok");
				intent.putExtra("orderID", orderId);
				// "data" is optional and is forwarded as a JSON string under "vipData".
				if (orderJson.has("data")) {
					intent.putExtra("vipData",
							orderJson.getJSONObject("data").toString());
				}
				// Brings an existing instance of the target to the front instead of stacking a new
				// one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Log.d("WXPay", "clazz : " + clazz);
				intent.setClassName(payActivity.getPackageName(),
						payActivity.getPackageName() + "." + clazz);
				payActivity.startActivity(intent);
			} else {
				String msg = orderJson.getString("msg");
				Toast.makeText(payActivity, msg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on success, failure and exception alike, so this transient activity never stays
			// open.
			payActivity.finish();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The task's params are ignored; queryOrder reads only the orderId field.
		return queryOrder((String[]) params);
	}

	protected String queryOrder(String... args) {
		// A TreeMap keeps the request parameters ordered by key.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("payOrderID", this.orderId);
		return HttpUtils.request(payActivity,
				"https://m.shop.example/tenpay/payResult.do", params);
	}

}
