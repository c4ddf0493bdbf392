/*
 * Loads the member rank list for the VIP club screen. onPreExecute shows a wait dialog, and the
 * background step fetches the JSON. The UI-thread step dismisses the dialog and builds one VipRank
 * per entry of data.list into inviteRecords. It then selects a level and reports success or
 * failure through isShowSuccess.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class VipClubLoadTask extends AsyncTask {

    final VIPClubActivity a;

    VipClubLoadTask(VIPClubActivity vipclubactivity) {
        a = vipclubactivity;
    }

    protected String requestInBackground(String... params) {
        return HttpUtils.get(a, "https://m.putaoputao.cn/member/getInfos.do");
    }

    protected void handleResponse(String s) {
        super.onPostExecute(s);
        a.dismissProgressDialog();
        if (!StringUtils.isEmpty(s)) {
            try {
                JSONObject jsonobject = new JSONObject(s);
                // getString and the nested getJSONObject and getJSONArray calls throw when a key
                // is missing, and the catch then reports failure. A state other than "ok" also
                // falls through to failure.
                if (jsonobject.getString("state").equals("ok")) {
                    JSONArray list = jsonobject.getJSONObject("data").getJSONArray("list");
                    // The array is replaced whole and sized to the list, so an empty list gives a
                    // zero-length array that still counts as success.
                    a.inviteRecords = new VipRank[list.length()];
                    for (int i = 0; i < list.length(); i++) {
                        a.inviteRecords[i] = new VipRank(a, list.getJSONObject(i));
                    }

                    // The account's rank is selected when it is above 0, otherwise level 1 is
                    // used. For example, a rank of 0 selects level 1.
                    if (a.accountManager.getUserRank() > 0) {
                        a.selectLevel(a.accountManager.getUserRank());
                    } else {
                        a.selectLevel(1);
                    }
                    a.isShowSuccess(true);
                    return;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        a.isShowSuccess(false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        a.showProgressDialog(a.getString(R.string.please_wait));
    }

    @Override
    protected Object doInBackground(Object params[]) {
        return requestInBackground();
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResponse((String) obj);
    }
}
