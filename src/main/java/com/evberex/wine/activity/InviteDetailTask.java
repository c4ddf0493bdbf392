/*
 * Loads one page of invite reward details into InviteDetailActivity, using activity.page as the
 * page number. The first page also builds one styled TextView per entry of levels into
 * rewardRuleLayout. Rows from bonous.list are appended to rewards, page is advanced, and the
 * load-more state follows has_more_page. Afterwards the empty-state layout is shown or hidden by
 * the total count of rewards collected so far.
 */
package com.evberex.wine.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.model.RewardBean;
import com.evberex.wine.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：显示推广明细网络请求
 */

class InviteDetailTask extends AsyncTask<String, Void, String> {
    private final InviteDetailActivity activity;

    InviteDetailTask(InviteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = fetchDetail(params);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        handleDetailResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only the first page shows the progress dialog; later pages load without it.
        if (activity.page == 0)
            activity.showProgressDialog("");
    }

    protected void handleDetailResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        try {
            if (!StringUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                String state = json.optString("state");
                if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        // Rule labels are built only for page 0, so loading later pages does not
                        // add them again.
                        if (activity.page == 0) {
                            JSONArray levelArray = data.optJSONArray("levels");
                            if (levelArray != null && levelArray.length() > 0) {
                                for (int i = 0; i < levelArray.length(); i++) {
                                    TextView levelView = new TextView(activity);
                                    levelView.setGravity(Gravity.CENTER);
                                    levelView.setBackgroundResource(R.drawable.check_gift);
                                    levelView.setText(levelArray.optJSONObject(i).optString("condition") + " " + levelArray.optJSONObject(i).optString("desc"));
                                    levelView.setTextColor(Color.parseColor("#c7965b"));
                                    levelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                                    // Each label takes the activity's shared itemParams as its
                                    // layout parameters.
                                    activity.rewardRuleLayout.addView(levelView, activity.itemParams);
                                }
                            }
                        }
                        JSONObject bonousObject = data.optJSONObject("bonous");
                        if (bonousObject != null) {
                            JSONArray jsonArray = bonousObject.optJSONArray("list");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    RewardBean rewardBean = new RewardBean(jsonObject);
                                    activity.rewards.add(rewardBean);
                                }
                                activity.rewardAdapter.notifyDataSetChanged();
                                activity.page++;
                                // Equivalent to !has_more_page. A missing flag reads as false, so
                                // loading is then marked complete.
                                activity.refreshView.setLoadComplete(bonousObject.optBoolean("has_more_page") ? false : true);
                            } else {
                                // An empty page stops the loading indicator and marks the list
                                // complete, without advancing page.
                                activity.refreshView.stopLoading();
                                activity.refreshView.setLoadComplete(true);
                            }
                            // isShowSuccess(true) runs only when a bonous object is present.
                            // Without one, the method still toggles the empty state below and
                            // returns without either isShowSuccess call.
                            activity.isShowSuccess(true);
                        }
                        // Counts every row collected so far, so an empty later page does not hide
                        // rows already shown. With no rows at all, the top area and list give way
                        // to noRewardLayout.
                        if (activity.rewards.size() == 0) {
                            activity.topLayout.setVisibility(View.GONE);
                            activity.noRewardLayout.setVisibility(View.VISIBLE);
                            activity.rewardRecyclerView.setVisibility(View.GONE);
                        } else {
                            activity.topLayout.setVisibility(View.VISIBLE);
                            activity.noRewardLayout.setVisibility(View.GONE);
                            activity.rewardRecyclerView.setVisibility(View.VISIBLE);
                        }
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

    protected String fetchDetail(String... arg0) {
        return HttpUtils.request(activity, "https://m.shop.example/invite/getDetail.do?p=" + activity.page);
    }

}
