/*
 * Background task that loads all of the filter screen's option lists in one request, behind a
 * progress dialog. handleFilterData hands each array in the reply's data object to the matching
 * populate method on the activity, then reports success. An empty reply, a missing data object or
 * a JSON error reports failure instead.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FilterWineDataTask extends AsyncTask<String, Integer, String> {

    final FilterWineActivity activity;

    FilterWineDataTask(FilterWineActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchFilterData(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleFilterData(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.please_wait));
    }

    protected void handleFilterData(String result) {
        super.onPostExecute(result);
        // The dialog is dismissed before parsing, so it also closes when the load fails.
        activity.dismissProgressDialog();

        try {
            if (!StringUtils.isEmpty(result)) {
                JSONObject obj = new JSONObject(result);
                JSONObject dataJson = obj.optJSONObject("data");
                // optJSONArray returns null for a missing or non-array key, so each populate
                // method may receive null.
                if (dataJson != null) {
                    JSONArray priceArray = dataJson.optJSONArray("prices"); // 价格
                    activity.populatePrices(priceArray);
                    JSONArray volumeArray = dataJson.optJSONArray("volume"); // 容量
                    activity.populateVolumes(volumeArray);
                    JSONArray typeArray = dataJson.optJSONArray("types"); // 类型
                    activity.populateTypes(typeArray);
                    JSONArray yearArray = dataJson.optJSONArray("years"); // 年份
                    activity.populateYears(yearArray);
                    JSONArray countryArray = dataJson.optJSONArray("country"); // 国家
                    activity.populateCountries(countryArray);
                    JSONArray brandArray = dataJson.optJSONArray("brands"); // 品牌
                    activity.populateBrands(brandArray);
                    JSONArray categoryArray = dataJson.optJSONArray("category"); // 品种
                    activity.populateCategories(categoryArray);
                    JSONArray originArray = dataJson.optJSONArray("places"); // 产地
                    activity.populatePlaces(originArray);
                    // Success is reported only after all eight lists have been handed to the
                    // activity.
                    activity.isShowSuccess(true);
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 请求数据失败
        activity.isShowSuccess(false);
    }

    protected String fetchFilterData(String... params) {
        // The request carries no parameters, so the same option lists come back whatever is
        // currently selected.
        return HttpUtils.get(activity, "https://m.winestore.example/search/all.do");
    }
}
