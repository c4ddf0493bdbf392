/*
 * Fetches signed Alipay order data for the activity's orderID with a POST and passes the returned
 * data object to activity.startPay. A progress dialog covers the request and is dismissed before
 * the result is examined. An empty response gives the network-failed toast. A state other than
 * "ok", a JSON error or a missing key gives the parse-failed toast. If startPay returns false, a
 * payment-failed toast is shown.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

// 支付宝支付
class AlipayPrepareTask extends AsyncTask<String, String, String>
{
    final PayActivity activity;

    AlipayPrepareTask(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params)
    {
        // 获取支付签名串
        Map<String, String> urlParams = new TreeMap<String, String>();
        // The server looks the order up by payOrderID, sent as the string form of orderID.
        urlParams.put("payOrderID", String.valueOf(activity.orderID));
        String json = HttpUtils.post(activity, "https://m.store.example/alipay/payData.do", urlParams);
        return json;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.please_wait));
    }

    @Override
    protected void onPostExecute(String data)
    {
        super.onPostExecute(data);
        activity.dismissProgressDialog();
        if (!StringUtils.isEmpty(data))
        {
            try
            {
                JSONObject json = new JSONObject(data);
                String state = json.getString("state");
                // The comparison is exact and case-sensitive, so "OK" is treated as a failure and
                // ends in the parse-failed toast.
                if (state.equals("ok"))
                {
                    JSONObject dataObj = json.getJSONObject("data");
                    if (!activity.startPay(dataObj))
                    {
                        activity.toast("支付失败");
                    }
                }
                else
                {
                    activity.toast(R.string.error_parse_failed);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                activity.toast(R.string.error_parse_failed);
            }
        }
        else
        {
            Toast.makeText(activity, R.string.error_network_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
