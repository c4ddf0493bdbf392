/*
 * Requests WeChat prepay parameters for activity.orderID with a POST and hands the returned data
 * object to activity.sendPayReq. A commit dialog covers the request and is dismissed first. An
 * empty response shows the network-failed toast. A state other than "ok", unparsable JSON or a
 * missing key shows the parse-failed toast.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

// 微信支付
class WxPrepayTask extends AsyncTask<String, String, String>
{
    final PayActivity activity;

    WxPrepayTask(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params)
    {
        // 获取支付签名串
        Map<String, String> urlParams = new TreeMap<String, String>();
        // Unlike the Alipay request, orderID goes into the String map without conversion.
        urlParams.put("payOrderID", activity.orderID);
        String json = HttpUtils.post(activity, "https://m.store.example/tenpay/prepay.do", urlParams);
        return json;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.info_commiting));
    }

    @Override
    protected void onPostExecute(String data)
    {
        super.onPostExecute(data);
        activity.dismissProgressDialog();
        if (StringUtils.isEmpty(data))
        {
            activity.toast(R.string.error_network_failed);
        }
        else
        {
            try
            {
                JSONObject json = new JSONObject(data);
                String state = json.getString("state");
                if (state.equals("ok"))
                {
                    JSONObject obj = json.getJSONObject("data");
                    // sendPayReq shows its own toast when WeChat is missing; its boolean result
                    // has no effect here.
                    activity.sendPayReq(obj);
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
    }
}
