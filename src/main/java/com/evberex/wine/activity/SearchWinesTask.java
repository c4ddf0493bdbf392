package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.model.ChooseWineBean;
import com.evberex.wine.http.HttpHelper;
import com.evberex.wine.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of search results and appends it to the wine list.
 */
class SearchWinesTask extends AsyncTask {
    final ChooseWineActivity activity;

    SearchWinesTask(ChooseWineActivity chooseWineActivity) {
        this.activity = chooseWineActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Paging here starts at 1, so the progress dialog appears only for the first page.
        if (this.activity.page == 1) {
            this.activity.showProgressDialog("");
        }
    }

    protected void handleSearchResult(String result) {
        // Only JSONException is caught; other exceptions from building beans are not handled here.
        super.onPostExecute(result);
        this.activity.dismissProgressDialog();
        try {
            if (!StringUtil.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                String state = jsonObject.optString("state");
                if (!StringUtil.isEmpty(state) && state.equals("ok")) {
                    JSONArray data = jsonObject.optJSONArray("data");
                    if (data != null) {
                        int length = data.length();
                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                ChooseWineBean chooseWineBean = new ChooseWineBean(data.optJSONObject(i), false);
                                // Checked state is restored from the current selection so earlier
                                // picks stay ticked across pages.
                                chooseWineBean.setChecked(this.activity.isSelected(chooseWineBean));
                                this.activity.wines.add(chooseWineBean);
                            }
                            this.activity.wineAdapter.refresh();
                            // The page advances only when rows came back.
                            this.activity.page++;
                            this.activity.refreshView.setLoadComplete(false);
                        } else if (this.activity.page > 1) {
                            this.activity.refreshView.setLoadComplete(true);
                        } else {
                            this.activity.refreshView.stopLoadMore();
                        }
                        if (this.activity.wines.isEmpty()) {
                            // 8 is View.GONE and 0 is View.VISIBLE.
                            this.activity.refreshView.setVisibility(8);
                            this.activity.wineList.setVisibility(8);
                            this.activity.noChooseLayout.setVisibility(0);
                            if (this.activity.isShareWine) {
                                this.activity.noChooseText.setText("没有找到相关酒品，换个词试试吧");
                                return;
                            } else {
                                this.activity.noChooseText.setText(this.activity.currentTab == 1 ? "暂无收藏" : this.activity.getString(R.string.no_choose_label));
                                return;
                            }
                        }
                        this.activity.refreshView.setVisibility(0);
                        this.activity.wineList.setVisibility(0);
                        this.activity.noChooseLayout.setVisibility(8);
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing "data" array or a non-"ok" state also lands here.
        this.activity.isShowSuccess(false);
        this.activity.toast("加载失败,请重试");
        this.activity.refreshView.stopLoadMore();
    }

    // An explicit condition wins; otherwise a lone origin, brand, category, type or country filter is used, else the keyword
    protected String buildSearchUrl(String... params) {
        // Returns the HttpHelper.request result, not a URL. condition is appended straight after
        // "go.do", so it must supply its own "?". A filter counts as set when its id is not -1 or
        // its string is non-empty; two or more set filters fall through to the keyword. Example:
        // originId 5 alone on page 1 requests "go.do?origin=5&order=0&p=1&tag=op".
        return !StringUtil.isEmpty(this.activity.condition) ? HttpHelper.request(this.activity, "https://m.shop.example/search/go.do" + this.activity.condition + "&order=0&p=" + this.activity.page + "&tag=op") : (this.activity.originId == -1 || this.activity.brandId != -1 || !StringUtil.isEmpty(this.activity.category) || !StringUtil.isEmpty(this.activity.type) || !StringUtil.isEmpty(this.activity.country)) ? (this.activity.originId != -1 || this.activity.brandId == -1 || !StringUtil.isEmpty(this.activity.category) || !StringUtil.isEmpty(this.activity.type) || !StringUtil.isEmpty(this.activity.country)) ? (this.activity.originId != -1 || this.activity.brandId != -1 || StringUtil.isEmpty(this.activity.category) || !StringUtil.isEmpty(this.activity.type) || !StringUtil.isEmpty(this.activity.country)) ? (this.activity.originId != -1 || this.activity.brandId != -1 || !StringUtil.isEmpty(this.activity.category) || StringUtil.isEmpty(this.activity.type) || !StringUtil.isEmpty(this.activity.country)) ? (this.activity.originId != -1 || this.activity.brandId != -1 || !StringUtil.isEmpty(this.activity.category) || !StringUtil.isEmpty(this.activity.type) || StringUtil.isEmpty(this.activity.country)) ? HttpHelper.request(this.activity, "https://m.shop.example/search/go.do?kw=" + this.activity.hotWord + "&order=0&p=" + this.activity.page + "&tag=op") : HttpHelper.request(this.activity, "https://m.shop.example/search/go.do?country=" + this.activity.country + "&order=0&p=" + this.activity.page + "&tag=op") : HttpHelper.request(this.activity, "https://m.shop.example/search/go.do?type=" + this.activity.type + "&order=0&p=" + this.activity.page + "&tag=op") : HttpHelper.request(this.activity, "https://m.shop.example/search/go.do?category=" + this.activity.category + "&order=0&p=" + this.activity.page + "&tag=op") : HttpHelper.request(this.activity, "https://m.shop.example/search/go.do?brand=" + this.activity.brandId + "&order=0&p=" + this.activity.page + "&tag=op") : HttpHelper.request(this.activity, "https://m.shop.example/search/go.do?origin=" + this.activity.originId + "&order=0&p=" + this.activity.page + "&tag=op");
    }

    @Override
    protected void onPostExecute(Object result) {
        handleSearchResult((String) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return buildSearchUrl((String[]) params);
    }
}
