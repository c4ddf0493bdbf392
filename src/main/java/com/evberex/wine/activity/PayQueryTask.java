/*
 * Asks the server for the payment result of activity.orderID with a GET while a querying dialog is
 * shown. If the state is "ok", the "data" object is passed as a JSON string to onPaySuccess on the
 * UI thread through QueryResultRunnable. Any other state, an unparsable response or a missing
 * state key calls onPayFailed instead.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;

import org.json.JSONObject;

// 支付结果查询
class PayQueryTask extends AsyncTask<String, String, String>
{
    final PayActivity activity;

    PayQueryTask(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params)
    {
        // 获取支付结果
        String urlString = "https://m.store.example/alipay/payResult.do?payOrderID=" + activity.orderID;
        String json = HttpUtils.get(activity, urlString);
        return json;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.info_querying_order));
    }

    @Override
    protected void onPostExecute(String data)
    {
        super.onPostExecute(data);
        activity.dismissProgressDialog();
        try
        {
            JSONObject json = new JSONObject(data);
            String state = json.getString("state");
            if (state.equals("ok"))
            {
                // Stays null when the response has no "data" key, so onPaySuccess can receive
                // null.
                String res = null;
                if (json.has("data"))
                {
                    JSONObject obj = json.getJSONObject("data");
                    res = obj.toString();
                }

                // 查询成功
                activity.runOnUiThread(new QueryResultRunnable(this, res));
                // Returning here skips the failure call below, which every other path reaches.
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // 查询失败
        activity.onPayFailed();
    }
}
