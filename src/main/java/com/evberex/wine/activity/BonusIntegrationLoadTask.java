/*
 * Loads one page of the points list for BonusActivity in the background and fills the screen from
 * the JSON reply. The request carries the activity's pageNumber and filterType. A page with items
 * is appended to bonusList and advances pageNumber, so successive runs walk through the pages. The
 * reply's totals fill the header, and has_more_page controls load more. An empty list shows a
 * message chosen by filterType, and any unusable reply ends in isShowSuccess(false).
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.model.IntegralBean;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BonusIntegrationLoadTask extends AsyncTask<String, Void, String> {
    final BonusActivity activity;

    BonusIntegrationLoadTask(BonusActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchIntegrationData(params);
    }

    @Override
    protected void onPostExecute(String response) {
        parseIntegrationResponse(response);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The progress dialog appears only for the first page. Later pages show no dialog, and the
        // swipe layout's loading state is cleared when the reply arrives.
        if (this.activity.pageNumber == 0) {
            this.activity.showProgressDialog("");
        }
    }

    protected void parseIntegrationResponse(String response) {
        int ctime;
        super.onPostExecute(response);
        // The dialog and the load-more indicator are both cleared before parsing, so they also
        // stop on failure.
        this.activity.dismissProgressDialog();
        this.activity.swipeLayout.setLoadingMore(false);
        try {
            if (!StringUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                String state = json.optString("state");
                // Only a reply with state "ok" and a data object reaches the success returns.
                // Every other path, including a JSONException, falls through to
                // isShowSuccess(false).
                if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                    JSONObject dataJson = json.optJSONObject("data");
                    if (dataJson != null) {
                        // The use-points view shows only when the total is above zero. For
                        // example, 0 hides it and 120 shows it.
                        if (dataJson.optInt("totalIntegration") > 0) {
                            this.activity.useIntegral.setVisibility(View.VISIBLE);
                        } else {
                            this.activity.useIntegral.setVisibility(View.GONE);
                        }
                        this.activity.integralCount.setText(String.valueOf(dataJson.optInt("totalIntegration")));
                        this.activity.integralToMoney.setText("相当于" + dataJson.optString("totalAmount") + "元");
                        JSONArray listData = dataJson.optJSONArray("list");
                        // pageNumber advances only when this page held items. An empty or missing
                        // list leaves it unchanged.
                        if (listData != null && listData.length() > 0) {
                            int listLength = listData.length();
                            for (int i = 0; i < listLength; i++) {
                                JSONObject itemJson = listData.optJSONObject(i);
                                // year and month of "ctime" joined as yyyyMM
                                Object[] yearMonth = new Object[]{itemJson.optString("ctime").substring(0, 4), itemJson.optString("ctime").substring(5, 7)};
                                // The six-digit string is parsed to an int and handed to
                                // IntegralBean together with the raw item JSON.
                                ctime = Integer.parseInt(String.format("%s%s", yearMonth));
                                IntegralBean integralBean = new IntegralBean(itemJson, ctime);
                                this.activity.bonusList.add(integralBean);
                            }
                            this.activity.adapter.notifyDataSetChanged();
                            BonusActivity bonusActivity = this.activity;
                            bonusActivity.pageNumber++;
                        }
                        // A missing has_more_page reads as false and turns load more off.
                        if (!dataJson.optBoolean("has_more_page")) {
                            this.activity.swipeLayout.setLoadMoreEnabled(false);
                        }
                        this.activity.isShowSuccess(true);
                        if (dataJson.optInt("totalIntegration") > 0) {
                            this.activity.useIntegral.setVisibility(View.VISIBLE);
                        } else {
                            this.activity.useIntegral.setVisibility(View.GONE);
                        }
                        // The check uses the whole accumulated list, not just this page, so the
                        // message appears only when nothing has loaded under the current filter.
                        if (this.activity.bonusList.size() == 0) {
                            switch (this.activity.filterType) {
                                case 0:
                                    this.activity.noRecordText.setText("还没有积分，快去赚取积分吧");
                                    this.activity.coverLayout.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    this.activity.noRecordText.setText("还没有积分，快去赚取积分吧");
                                    this.activity.coverLayout.setVisibility(View.GONE);
                                    break;
                                // Filter 2 sets its own text and leaves coverLayout as it was.
                                case 2:
                                    this.activity.noRecordText.setText("快去使用积分买酒吧～");
                                    break;
                                default:
                                    break;
                            }
                            View parent = (View) this.activity.noRecordText.getParent();
                            // ctime is reused for the visibility value. 0 shows the message's
                            // parent and 8 hides it, matching View.VISIBLE and View.GONE.
                            ctime = 0;
                            parent.setVisibility(ctime);
                            return;
                        }
                        ctime = 8;
                        ((View) this.activity.noRecordText.getParent()).setVisibility(ctime);
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.activity.isShowSuccess(false);
    }

    protected String fetchIntegrationData(String... params) {
        // pageNumber and filterType are read when the request is built on the background thread,
        // not when the task was created.
        return HttpUtils.get(this.activity, "https://m.shop.example/expert/getIntegrationList.do?page=" + this.activity.pageNumber + "&type=" + this.activity.filterType);
    }
}
