/*
 * Fetches share content from a fixed endpoint and opens a bottom-aligned share dialog with it,
 * wrapping the request in a progress dialog on holder.activity. The response must have state "ok"
 * and a data object with all five string fields. A missing field, parse error, other state or
 * empty response falls through to the single network-failed toast at the end.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.Gravity;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.share.ShareDialog;

import org.json.JSONObject;

// 分享脚本
class ShareScriptTask extends AsyncTask<String, String, String>
{
    final AccountClickListener holder;

    ShareScriptTask(AccountClickListener holder)
    {
        this.holder = holder;
    }

    @Override
    protected String doInBackground(String... params)
    {
        // 获取分享脚本
        String url = "https://m.store.example/share/getScript.do?type=11&id=0";
        String json = HttpUtils.get(holder.activity, url);
        return json;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        holder.activity.showProgressDialog(holder.activity.getString(R.string.please_wait));
    }

    @Override
    protected void onPostExecute(String data)
    {
        super.onPostExecute(data);
        holder.activity.dismissProgressDialog();
        if (!StringUtils.isEmpty(data))
        {
            try
            {
                JSONObject json = new JSONObject(data);
                String state = json.getString("state");
                if (state.equals("ok"))
                {
                    JSONObject dataObj = json.getJSONObject("data");
                    String title = dataObj.getString("title");
                    String desc = dataObj.getString("desc");
                    // Keys are matched exactly, including the capital U in pic_Url and link_Url.
                    String picUrl = dataObj.getString("pic_Url");
                    String linkUrl = dataObj.getString("link_Url");
                    String circle = dataObj.getString("circle");

                    // 分享对话框
                    ShareDialog shareDialog = new ShareDialog(holder.activity,
                            R.layout.dialog_share, title, desc, picUrl, linkUrl, circle);
                    // Gravity is set on the dialog's window before show, pinning the dialog to the
                    // bottom of the screen.
                    shareDialog.getWindow().setGravity(Gravity.BOTTOM);
                    shareDialog.show();
                    return;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        holder.activity.toast(R.string.error_network_failed);
    }
}
