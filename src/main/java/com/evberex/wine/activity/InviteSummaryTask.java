/*
 * Fetches the invite summary and fills InviteActivity's reward amount, summary, cap and invite
 * description texts. A progress dialog covers the request. The result is reported through
 * isShowSuccess, which gets true only when state is ok and a data object is present.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：显示邀请好友网络请求
 */

class InviteSummaryTask extends AsyncTask<String, Void, String> {
    private final InviteActivity activity;

    InviteSummaryTask(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = fetchSummary(params);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        handleSummaryResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog("");
    }

    protected void handleSummaryResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        try {
            if (!StringUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                String state = json.optString("state");
                if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        // Each field is copied with optString, so a missing key shows as empty
                        // text rather than failing the whole summary.
                        activity.rewardPrice.setText(data.optString("bonous_number"));
                        activity.inviteText.setText(data.optString("summary_desc"));
                        activity.inviteCap.setText(data.optString("bonous_desc"));
                        activity.inviteDesc.setText(data.optString("invite_desc"));
                        activity.isShowSuccess(true);
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on an empty reply, a state other than ok, a missing data object or a
        // JSONException; the texts keep their previous values.
        activity.isShowSuccess(false);

    }

    protected String fetchSummary(String... arg0) {
        return HttpUtils.request(activity, "https://m.shop.example/invite/getSummary.do");
    }

}
