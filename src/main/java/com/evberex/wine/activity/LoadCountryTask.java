/*
 * Loads the country list. A progress dialog shows first, the background thread fetches the list,
 * and on the main thread the reply is parsed into WineCountryBean items appended to the activity's
 * list. Only a non-empty reply with state "ok" and a data array counts as success. Every other
 * path, parse errors included, closes the dialog and reports failure through isShowSuccess(false).
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.model.WineCountryBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadCountryTask extends AsyncTask<String, Void, String> {
    final WineCountryActivity activity;

    LoadCountryTask(WineCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // An empty message shows the dialog without text.
        activity.showProgressDialog("");
    }

    @Override
    protected String doInBackground(String... params) {
        return requestCountries(params);
    }

    protected void applyCountryResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        try {
            if (StringUtils.isEmpty(result)) {
                activity.isShowSuccess(false);
                return;
            }
            JSONObject obj = new JSONObject(result);
            String state = obj.optString("state");
            if (StringUtils.isEmpty(state)
                    || !state.equals("ok")) {
                activity.isShowSuccess(false);
                return;
            }
            JSONArray array = obj.optJSONArray("data");
            if (array == null) {
                activity.isShowSuccess(false);
                return;
            }
            int size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsonWine = array.optJSONObject(i);
                WineCountryBean wine = new WineCountryBean(jsonWine);
                // Items are appended, so running the task again adds to what is already in the
                // list.
                activity.countries.add(wine);
            }
            activity.countryAdapter.notifyDataSetChanged();
            // The tap listener is installed only on success; it takes this task so it can reach
            // the activity.
            activity.countryAdapter.setItemListener(new CountrySelectListener(this));
            activity.isShowSuccess(true);
        } catch (JSONException e) {
            e.printStackTrace();
            // Invalid JSON in the reply ends here as a failure.
            activity.isShowSuccess(false);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        applyCountryResult(result);
    }

    protected String requestCountries(String... params) {
        // params are ignored; the request carries no arguments.
        return HttpUtils.request(activity, "https://m.vineyard.example/search/country.do");
    }
}
