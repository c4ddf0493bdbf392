/*
 * Loads the expert's privileges and share link and turns the privileges into a presence bitmask
 * and a status array. Both go to ExpertActivity.updatePrivileges. onPreExecute shows a wait
 * dialog, and doInBackground sends the request. handleResponse parses on the UI thread and reports
 * the outcome through isShowSuccess.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ExpertPrivilegeTask extends AsyncTask<String, Integer, String> {

    final ExpertActivity activity;

    ExpertPrivilegeTask(ExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) {
        return fetchPrivileges(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        handleResponse(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.please_wait));
    }

    protected void handleResponse(String s) {
        super.onPostExecute(s);
        activity.dismissProgressDialog();
        boolean success = false;
        // Any exception while parsing, such as a key missing for getString or getJSONObject,
        // leaves success false.
        try {
            if (!StringUtils.isEmpty(s)) {
                JSONObject json = new JSONObject(s);
                if (json.getString("state").equals("ok")) {
                    JSONArray privileges = json.getJSONObject("data").getJSONArray("privileges");
                    JSONObject status = json.getJSONObject("data").getJSONObject("current");
                    // shareUrl is stored before the privileges are read, so
                    // ExpertShareClickListener can use it even if the later parsing fails.
                    activity.shareUrl = status.getString("share_url");
                    // done holds each privilege's status at its index; slots for privileges absent
                    // from the reply stay 0.
                    int[] done = new int[7];
                    // one bit per privilege index present in the response
                    int mask = 0;
                    for (int i = 0; i < privileges.length(); i++) {
                        JSONObject pivl = privileges.optJSONObject(i);
                        int stat = pivl.optInt("status");
                        String name = pivl.optString("privilege");
                        // ExpertActivity.PRIVILEGE_INDEXES maps each privilege name to its slot.
                        // For example, privileges at indexes 0 and 2 give a mask of 1 | 4 = 5.
                        int index = ExpertActivity.PRIVILEGE_INDEXES.get(name);
                        done[index] = stat;
                        mask |= (1 << index);
                    }
                    activity.findViewById(R.id.privileges_layout).setVisibility(View.VISIBLE);
                    activity.updatePrivileges(mask, done);
                    success = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.isShowSuccess(success);
    }

    protected String fetchPrivileges(String... strings) {
        String url = "https://m.appserver.example/expert/getExpertPrivilege.do";
        return HttpUtils.request(activity, url);
    }

}
