/*
 * Loads one page of the integral history for the chosen filter type and merges it into
 * IntegralActivity. onPreExecute snapshots selectedType and shows a dialog only for page 0. The
 * background request uses pageIndex and that snapshot. onResult drops replies for a type no longer
 * selected. Otherwise it updates the total, appends rows, advances pageIndex and reports success
 * or failure.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.model.IntegralBean;
import com.evberex.wine.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：显示积分列表网络请求
 */

class IntegralListTask extends AsyncTask<String, Void, String> {
    private final IntegralActivity activity;
    /**
     * Filter type captured in onPreExecute; it is used both in the query and to recognise a stale
     * reply.
     */
    private int requestType;

    IntegralListTask(IntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = fetchIntegrationList(params);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        onResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        requestType = activity.selectedType;
        if (activity.pageIndex == 0)
            activity.showProgressDialog("");
    }

    protected void onResult(String result) {
        super.onPostExecute(result);
        // A reply for a type no longer selected is discarded before any view is touched, so rows
        // of the old type never reach the list that the filter change cleared.
        if (requestType != activity.selectedType)
            return;
        activity.dismissProgressDialog();
        activity.refreshView.stopLoading();
        try {
            if (!StringUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                String state = json.optString("state");
                if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        if (data.optInt("totalIntegration") > 0) {
                            activity.useIntegral.setVisibility(View.VISIBLE);
                        } else {
                            activity.useIntegral.setVisibility(View.GONE);
                        }
                        activity.integralCount.setText(String.valueOf(data.optInt("totalIntegration")));
                        // Integer division: a total of 125 shows as 相当于12元, and the remainder is
                        // dropped.
                        activity.integralToMoney.setText("相当于" + data.optInt("totalIntegration") / 10 + "元");
                        JSONArray array = data.optJSONArray("list");
                        if (array != null && array.length() > 0) {
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject jsonObject = array.optJSONObject(i);
                                // 取 ctime 的第 0-3 位与第 5-6 位拼成整数
                                int tempDate = Integer.parseInt(jsonObject.optString("ctime").substring(0, 4) + jsonObject.optString("ctime").substring(5, 7));
                                IntegralBean integralBean = new IntegralBean(jsonObject, tempDate);
                                activity.integrals.add(integralBean);
                            }
                            activity.adapter.notifyDataSetChanged();
                            // Advanced only when rows arrived, so the next load asks for the
                            // following page. An empty page instead marks loading complete and
                            // keeps the index.
                            activity.pageIndex++;
                        } else {
                            activity.refreshView.setLoadComplete(true);
                        }
                        activity.isShowSuccess(true);
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on an empty reply, a state other than ok, a missing data object or a
        // JSONException.
        activity.isShowSuccess(false);

    }

    protected String fetchIntegrationList(String... arg0) {
        // pageIndex is read when the request runs and selectedType when the task is executed, so
        // callers set them before executing the task.
        return HttpUtils.request(activity, "https://m.shop.example/expert/getIntegrationList.do?page=" + activity.pageIndex + "&type=" + requestType);
    }

}
