/*
 * Loads one page of search results into ChooseWineActivity, with pages starting at 1.
 * doInBackground calls buildSearchUrl, which picks the query from the activity's condition, filter
 * or keyword fields and fetches it. onPostExecute gives the reply to handleSearchResult. That
 * method appends the wines to the shared ChooseWineBeanList, with checked state taken from the
 * current selection, and advances mPageIndex. It also tells mXRefreshView whether more pages exist
 * and switches between the list and the empty placeholder.
 */
package com.evberex.wine.activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.R;
import com.evberex.wine.model.ChooseWineBean;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchWinesTask extends AsyncTask {
    final ChooseWineActivity activity;

    SearchWinesTask(ChooseWineActivity chooseWineActivity) {
        this.activity = chooseWineActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only the first page shows the progress dialog.
        if (this.activity.mPageIndex == 1) {
            this.activity.showProgressDialog("");
        }
    }

    protected void handleSearchResult(String result) {
        super.onPostExecute(result);
        // Dismissed before parsing, so the success and failure paths both close it.
        this.activity.dismissProgressDialog();
        try {
            if (!StringUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                String state = jsonObject.optString("state");
                // A missing, empty or non-"ok" state falls through to the failure path after the
                // try.
                if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                    JSONArray data = jsonObject.optJSONArray("data");
                    if (data != null) {
                        int length = data.length();
                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                // Each new bean starts checked if it is already selected, so
                                // checks survive paging.
                                ChooseWineBean chooseWineBean = new ChooseWineBean(data.optJSONObject(i), false);
                                chooseWineBean.setChecked(this.activity.isSelected(chooseWineBean));
                                // Items are appended and this method never clears the list, so
                                // page 2 adds to page 1.
                                this.activity.ChooseWineBeanList.add(chooseWineBean);
                            }
                            this.activity.mChooseWineAdapter.notifyDataSetChanged();
                            // Advanced only after a non-empty page. Example: 10 items on page 1
                            // move mPageIndex to 2, the page the next request asks for.
                            this.activity.mPageIndex++;
                            this.activity.mXRefreshView.setLoadComplete(false);
                        } else if (this.activity.mPageIndex > 1) {
                            this.activity.mXRefreshView.setLoadComplete(true);
                        } else {
                            this.activity.mXRefreshView.stopLoadMore();
                        }
                        // The empty check looks at the whole accumulated list, not only this page.
                        if (this.activity.ChooseWineBeanList.isEmpty()) {
                            this.activity.mXRefreshView.setVisibility(View.GONE);
                            this.activity.mRecyclerView.setVisibility(View.GONE);
                            this.activity.noChooseLayout.setVisibility(View.VISIBLE);
                            if (this.activity.mIsShareWine) {
                                this.activity.noChooseText.setText("没有找到相关酒品，换个词试试吧");
                                return;
                            } else {
                                // Outside share mode, Type 1 gets the "暂无收藏" text and every other
                                // Type gets the no_choose_label string.
                                this.activity.noChooseText.setText(this.activity.Type == 1 ? "暂无收藏" : this.activity.getString(R.string.no_choose_label));
                                return;
                            }
                        }
                        this.activity.mXRefreshView.setVisibility(View.VISIBLE);
                        this.activity.mRecyclerView.setVisibility(View.VISIBLE);
                        this.activity.noChooseLayout.setVisibility(View.GONE);
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on an empty reply, a non-"ok" state, a missing data array or a JSONException.
        this.activity.isShowSuccess(false);
        this.activity.toast("加载失败,请重试");
        this.activity.mXRefreshView.stopLoadMore();
    }

    // An explicit condition wins; otherwise a lone origin, brand, category, type or country filter is used, else the keyword
    protected String buildSearchUrl(String... params) {
        // Returns the HttpUtils.request result, not a URL. condition is appended straight after
        // "go.do", so it must supply its own "?". A filter counts as set when its id is not -1 or
        // its string is non-empty; two or more set filters fall through to the keyword. Example:
        // origin 5 alone on page 1 requests "go.do?origin=5&order=0&p=1&tag=op".
        return !StringUtils.isEmpty(this.activity.mCondition) ? HttpUtils.request(this.activity, "https://m.shop.example/search/go.do" + this.activity.mCondition + "&order=0&p=" + this.activity.mPageIndex + "&tag=op") : (this.activity.origin == -1 || this.activity.brand != -1 || !StringUtils.isEmpty(this.activity.category) || !StringUtils.isEmpty(this.activity.type) || !StringUtils.isEmpty(this.activity.country)) ? (this.activity.origin != -1 || this.activity.brand == -1 || !StringUtils.isEmpty(this.activity.category) || !StringUtils.isEmpty(this.activity.type) || !StringUtils.isEmpty(this.activity.country)) ? (this.activity.origin != -1 || this.activity.brand != -1 || StringUtils.isEmpty(this.activity.category) || !StringUtils.isEmpty(this.activity.type) || !StringUtils.isEmpty(this.activity.country)) ? (this.activity.origin != -1 || this.activity.brand != -1 || !StringUtils.isEmpty(this.activity.category) || StringUtils.isEmpty(this.activity.type) || !StringUtils.isEmpty(this.activity.country)) ? (this.activity.origin != -1 || this.activity.brand != -1 || !StringUtils.isEmpty(this.activity.category) || !StringUtils.isEmpty(this.activity.type) || StringUtils.isEmpty(this.activity.country)) ? HttpUtils.request(this.activity, "https://m.shop.example/search/go.do?kw=" + Uri.encode(this.activity.mSearchKeyword) + "&order=0&p=" + this.activity.mPageIndex + "&tag=op") : HttpUtils.request(this.activity, "https://m.shop.example/search/go.do?country=" + this.activity.country + "&order=0&p=" + this.activity.mPageIndex + "&tag=op") : HttpUtils.request(this.activity, "https://m.shop.example/search/go.do?type=" + this.activity.type + "&order=0&p=" + this.activity.mPageIndex + "&tag=op") : HttpUtils.request(this.activity, "https://m.shop.example/search/go.do?category=" + this.activity.category + "&order=0&p=" + this.activity.mPageIndex + "&tag=op") : HttpUtils.request(this.activity, "https://m.shop.example/search/go.do?brand=" + this.activity.brand + "&order=0&p=" + this.activity.mPageIndex + "&tag=op") : HttpUtils.request(this.activity, "https://m.shop.example/search/go.do?origin=" + this.activity.origin + "&order=0&p=" + this.activity.mPageIndex + "&tag=op");
    }

    @Override
    protected void onPostExecute(Object result) {
        handleSearchResult((String) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Request parameters are ignored. The query comes from the activity's fields as they stand
        // when the worker thread runs.
        return buildSearchUrl();
    }
}
