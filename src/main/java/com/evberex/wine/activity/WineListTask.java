/*
 * Loads one page of a wine list into ChooseWineActivity, with listType choosing the source and
 * pages starting at 0. doInBackground calls buildListUrl, which fetches the page at mPageIndex,
 * and onPostExecute hands the reply to handleListResult. That method appends the wines to
 * ChooseWineBeanList with their selection state and advances the page. It also sets pull-to-load
 * and completion on mXRefreshView, toggles the empty placeholder and reports success or failure.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.R;
import com.evberex.wine.model.ChooseWineBean;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WineListTask extends AsyncTask {
    final ChooseWineActivity activity;
    /**
     * 0 requests the wine list, 1 the collections and any other value the expert recommend list.
     * It drives only the request; the empty-state text reads the activity's Type.
     */
    private int listType;

    public WineListTask(ChooseWineActivity chooseWineActivity, int listType) {
        this.activity = chooseWineActivity;
        this.listType = listType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only the first page, index 0, shows the progress dialog.
        if (this.activity.mPageIndex == 0) {
            this.activity.showProgressDialog("");
        }
    }

    protected void handleListResult(String result) {
        super.onPostExecute(result);
        this.activity.dismissProgressDialog();
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optString returns an empty string for a missing key, so the equals below never
                // sees null.
                String state = jsonObject.optString("state");
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null && state.equals("ok")) {
                    JSONArray list = data.optJSONArray("list");
                    boolean hasMorePage = data.optBoolean("has_more_page");
                    if (list != null) {
                        int length = list.length();
                        for (int i = 0; i < length; i++) {
                            ChooseWineBean chooseWineBean = new ChooseWineBean(list.optJSONObject(i), false);
                            chooseWineBean.setChecked(this.activity.isSelected(chooseWineBean));
                            this.activity.ChooseWineBeanList.add(chooseWineBean);
                        }
                        this.activity.mChooseWineAdapter.notifyDataSetChanged();
                        // Pull-to-load stays enabled after the first page. On page 0 it is on only
                        // when has_more_page is true.
                        if (this.activity.mPageIndex != 0 || hasMorePage) {
                            this.activity.mXRefreshView.setPullLoadEnable(true);
                        } else {
                            this.activity.mXRefreshView.setPullLoadEnable(false);
                        }
                        ChooseWineActivity chooseWineActivity = this.activity;
                        // Advanced whenever a list array is present, even an empty one. Example:
                        // page 0 with has_more_page false disables pull-to-load, moves mPageIndex
                        // to 1 and marks loading complete.
                        chooseWineActivity.mPageIndex++;
                        this.activity.mXRefreshView.setLoadComplete(!hasMorePage);
                    } else if (this.activity.mPageIndex > 0) {
                        this.activity.mXRefreshView.setLoadComplete(true);
                    }
                    if (this.activity.ChooseWineBeanList.isEmpty()) {
                        this.activity.mXRefreshView.setVisibility(View.GONE);
                        this.activity.mRecyclerView.setVisibility(View.GONE);
                        this.activity.noChooseLayout.setVisibility(View.VISIBLE);
                        if (this.activity.mIsShareWine) {
                            this.activity.noChooseText.setText("没有找到相关酒品，换个词试试吧");
                        } else {
                            this.activity.noChooseText.setText(this.activity.Type == 1 ? "暂无收藏" : this.activity.getString(R.string.no_choose_label));
                        }
                    } else {
                        this.activity.mXRefreshView.setVisibility(View.VISIBLE);
                        this.activity.mRecyclerView.setVisibility(View.VISIBLE);
                        this.activity.noChooseLayout.setVisibility(View.GONE);
                    }
                    this.activity.isShowSuccess(true);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached on an empty reply, a missing data object, a non-"ok" state or a JSONException.
        this.activity.isShowSuccess(false);
        this.activity.toast("加载失败,请重试");
        this.activity.mXRefreshView.stopLoadMore();
    }

    protected String buildListUrl(String... params) {
        // The recommend list names its page parameter page, while the other two use p.
        return this.listType == 0 ? HttpUtils.request(this.activity, "https://m.shop.example/homepage/wineList.do?p=" + this.activity.mPageIndex + "&tag=op") : this.listType == 1 ? HttpUtils.request(this.activity, "https://m.shop.example/product/collections.do?p=" + this.activity.mPageIndex + "&tag=op") : HttpUtils.request(this.activity, "https://m.shop.example/expert/getMyRecommendList.do?page=" + this.activity.mPageIndex + "&tag=op");
    }

    @Override
    protected void onPostExecute(Object result) {
        handleListResult((String) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Parameters are ignored; listType and the activity's mPageIndex at run time decide the
        // request.
        return buildListUrl();
    }
}
