/*
 * Background task that asks the server how many wines match the filter screen's current choices,
 * then updates the result text and button. fetchCount builds a query from the activity's
 * selections, stores it in the activity's keyword field and sends it; handleCount reads the count
 * from the reply. A zero count removes the button's click handler and greys it out. Any other
 * count attaches a FilterWineResultClickListener, which opens the results with the stored query.
 */
package com.evberex.wine.activity;

import android.graphics.Color;
import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONObject;

class FilterWineCountTask extends AsyncTask<String, Integer, String> {

    /**
     * Package-visible so FilterWineResultClickListener can reach the activity through this task.
     */
    final FilterWineActivity activity;

    FilterWineCountTask(FilterWineActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchCount(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleCount(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void handleCount(String result) {
        super.onPostExecute(result);

        // A JSON error or an empty data field leaves the text and the button as they were.
        try {
            if (!StringUtils.isEmpty(result)) {
                JSONObject obj = new JSONObject(result);
                String count = obj.optString("data");
                if (!StringUtils.isEmpty(count)) {
                    // The count is compared as text, so only the exact string "0" takes the empty
                    // branch.
                    if (count.equals("0")) {
                        activity.resultText.setText("没有酒了,请更改筛选条件");
                        activity.resultButton.setOnClickListener(null);
                        activity.resultButton.setBackgroundColor(Color.parseColor("#bebebe"));
                    } else {
                        activity.resultText.setText("筛选结果共有" + count + "种酒");
                        activity.resultButton.setOnClickListener(new FilterWineResultClickListener(this));
                        activity.resultButton.setBackgroundColor(Color.parseColor("#a70e2e"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends each set filter in a fixed order: type, brand, category, country, origin, price,
     * year, volume. The first one starts with '?' and the rest are joined with '&'. Numeric ids
     * use -1 for unset; for example, typeId 3 and brandId 7 with nothing else give
     * ?type=3&brand=7. With no filter set, the query is empty.
     */
    protected String fetchCount(String... params) {
        StringBuffer sb = new StringBuffer();
        boolean isFirst = true;
        if (activity.typeId != -1) {
            sb.append("?");
            sb.append("type=" + activity.typeId);
            isFirst = false;
        }
        if (activity.brandId != -1) {
            sb.append(isFirst ? "?" : "&");
            sb.append("brand=" + activity.brandId);
            isFirst = false;
        }
        if (activity.categoryId != -1) {
            sb.append(isFirst ? "?" : "&");
            sb.append("category=" + activity.categoryId);
            isFirst = false;
        }
        if (!StringUtils.isEmpty(activity.countryId)) {
            sb.append(isFirst ? "?" : "&");
            sb.append("country=" + activity.countryId);
            isFirst = false;
        }
        if (!StringUtils.isEmpty(activity.placeId)) {
            sb.append(isFirst ? "?" : "&");
            sb.append("origin=" + activity.placeId);
            isFirst = false;
        }
        // Price goes out as one pair, low then high joined by a comma, for example price=100,500,
        // and only when both bounds are non-null.
        if (activity.priceLow != null && activity.priceHigh != null) {
            sb.append(isFirst ? "?" : "&");
            sb.append("price=" + activity.priceLow + "," + activity.priceHigh);
            isFirst = false;
        }
        if (!StringUtils.isEmpty(activity.yearValue)) {
            sb.append(isFirst ? "?" : "&");
            sb.append("year=" + activity.yearValue);
            isFirst = false;
        }
        if (!StringUtils.isEmpty(activity.volumeValue)) {
            sb.append(isFirst ? "?" : "&");
            // isFirst is not updated here because volume is the last parameter.
            sb.append("volume=" + activity.volumeValue);
        }
        String query = new String(sb);
        // Saved before the request, so the result button can later pass this same query to the
        // result list.
        activity.keyword = query;

        return HttpUtils.get(activity, "https://m.winestore.example/search/count.do" + query);
    }
}
