/*
 * Background loader for one page of results on the filter result screen. doInBackground picks a
 * search request from the activity's filter fields and fetches it; onPostExecute parses the JSON
 * reply, appends each item to the shared product list and advances the activity's page counter.
 * The task reads and writes the activity's fields directly (products, page, adapter and the result
 * views), so loads are expected to run one at a time. The order and page sent in the request are
 * fixed when the task is built, while onPreExecute checks the activity's current page.
 */
package com.evberex.wine.activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.model.WineBean;
import com.evberex.wine.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FilterResultLoadTask extends AsyncTask<String, Integer, String> {

    private final FilterResultActivity activity;
    /**
     * Sort value and page number put into the request; the activity's own page may move on
     * independently.
     */
    private final int order;
    private final int page;

    FilterResultLoadTask(FilterResultActivity activity, int order, int page) {
        this.activity = activity;
        this.order = order;
        this.page = page;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchResults(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The blocking dialog appears only for the first page; later pages load without it.
        if (activity.page == 1) {
            activity.showProgressDialog("");
        }
    }

    /**
     * Returns early for any reply whose state is ok and that has a data array. Every other case
     * (an empty reply, another state, missing data, or a JSON error) falls through to the failure
     * toast at the end.
     */
    protected void handleResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();

        try {
            if (!StringUtils.isEmpty(result)) {
                JSONObject mainObj = new JSONObject(result);
                String state = mainObj.optString("state");
                if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                    JSONArray dataArr = mainObj.optJSONArray("data");
                    if (dataArr != null) {
                        int length = dataArr.length();
                        // 正常情况下,data中应该有数据
                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                WineBean bean = new WineBean(dataArr.optJSONObject(i));
                                activity.products.add(bean);
                            }
                            activity.adapter.notifyDataSetChanged();

                            // The page advances only after a non-empty page. For example, once
                            // page 1 returns items, page becomes 2 and the next load asks for page
                            // 2.
                            activity.page++;

                            if (activity.products.size() > 0) {
                                activity.noResultLayout.setVisibility(View.GONE);
                                activity.refreshView.setVisibility(View.VISIBLE);
                            } else {
                                activity.noResultLayout.setVisibility(View.VISIBLE);
                                activity.refreshView.setVisibility(View.GONE);
                            }

                            // Clearing the load-complete flag lets the list keep requesting
                            // further pages.
                            activity.refreshView.setLoadComplete(false);
                        } else {
                            // page here is the next page to fetch, so a value above 1 means
                            // earlier pages already loaded.
                            if (activity.page > 1) {
                                // 到底了,服务端不再返回数据
                                activity.refreshView.setLoadComplete(true);
                            } else {
                                // 第一页没数据
                                activity.noResultLayout.setVisibility(View.VISIBLE);
                                activity.refreshView.setVisibility(View.GONE);
                            }
                        }
                        // Both the non-empty and the empty data case end here, so neither shows
                        // the failure toast.
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // stopLoadMore ends the pending load-more state, so the user can pull again to retry.
        activity.toast("加载失败,请重试");
        activity.refreshView.stopLoadMore();
    }

    /**
     * Picks the request by precedence. A non-empty condition is used first. Otherwise, exactly one
     * of origin, brand, category, type or country being set sends that single filter. Any other
     * mix falls back to a keyword search on hotWord. origin and brand use -1 for unset, while the
     * text filters use empty.
     */
    protected String fetchResults(String... params) {
        String result;
        // condition is appended straight after the path with no separator, so it has to start with
        // its own query marker and parameters.
        if (!StringUtils.isEmpty(activity.condition)) {
            result = HttpUtils.get(activity, "https://m.winestore.example/search/go.do" + activity.condition + "&order=" + order + "&p=" + page);
        } else if (activity.origin != -1 && activity.brand == -1 && StringUtils.isEmpty(activity.category)
                && StringUtils.isEmpty(activity.type) && StringUtils.isEmpty(activity.country)) {
            // 产地
            result = HttpUtils.get(activity, "https://m.winestore.example/search/go.do?origin=" + activity.origin + "&order=" + order + "&p=" + page);
        } else if (activity.origin == -1 && activity.brand != -1 && StringUtils.isEmpty(activity.category)
                && StringUtils.isEmpty(activity.type) && StringUtils.isEmpty(activity.country)) {
            // 品牌
            result = HttpUtils.get(activity, "https://m.winestore.example/search/go.do?brand=" + activity.brand + "&order=" + order + "&p=" + page);
        } else if (activity.origin == -1 && activity.brand == -1 && !StringUtils.isEmpty(activity.category)
                && StringUtils.isEmpty(activity.type) && StringUtils.isEmpty(activity.country)) {
            // 品种
            result = HttpUtils.get(activity, "https://m.winestore.example/search/go.do?category=" + activity.category + "&order=" + order + "&p=" + page);
        } else if (activity.origin == -1 && activity.brand == -1 && StringUtils.isEmpty(activity.category)
                && !StringUtils.isEmpty(activity.type) && StringUtils.isEmpty(activity.country)) {
            // 类型
            result = HttpUtils.get(activity, "https://m.winestore.example/search/go.do?type=" + activity.type + "&order=" + order + "&p=" + page);
        } else if (activity.origin == -1 && activity.brand == -1 && StringUtils.isEmpty(activity.category)
                && StringUtils.isEmpty(activity.type) && !StringUtils.isEmpty(activity.country)) {
            // 国家
            result = HttpUtils.get(activity, "https://m.winestore.example/search/go.do?country=" + activity.country + "&order=" + order + "&p=" + page);
        } else {
            // Reached when no condition is set and no single filter matches, for example when both
            // brand and country are set. Only this keyword value is percent-encoded by Uri.encode.
            result = HttpUtils.get(activity, "https://m.winestore.example/search/go.do?kw=" + Uri.encode(activity.hotWord) + "&order=" + order + "&p=" + page);
        }

        return result;
    }
}
