/*
 * Loads one page of other experts' recommendation reasons for the current wine and appends them to
 * the activity's list. activity.reasonCount is both the page number sent to the server and the
 * count of pages loaded so far. It starts at 0, decides whether a dialog is shown, and rises by
 * one after each page whose list is present. Any failure shows an error and stops the load-more
 * spinner.
 */
package com.evberex.wine.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.model.RecommendReason;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 推荐列表信息
class RecommendListTask extends AsyncTask<String, String, String>
{
    final RecommendReasonActivity activity;

    RecommendListTask(RecommendReasonActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params)
    {
        return fetchRecommendList(params);
    }

    @Override
    protected void onPostExecute(String json)
    {
        handleRecommendList(json);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // Only the first page shows a progress dialog; later pages show none.
        if (activity.reasonCount == 0)
        {
            activity.showProgressDialog("");
        }
    }

    protected void handleRecommendList(String json)
    {
        super.onPostExecute(json);
        activity.dismissProgressDialog();

        if (!StringUtils.isEmpty(json))
        {
            try
            {
                JSONObject obj = new JSONObject(json);
                String state = obj.optString("state");
                JSONObject data = obj.optJSONObject("data");

                // Both a "data" object and the state "ok" are required. optString returns "" for a
                // missing state, so that case fails here without an exception.
                if (data != null && state.equals("ok"))
                {
                    JSONArray array = data.optJSONArray("list");
                    boolean hasMore = data.optBoolean("has_more_page");

                    if (array != null)
                    {
                        // 列表长度
                        int len = array.length();

                        // 有数据
                        if (len > 0)
                        {
                            // With 10 reasons already listed and 5 in this page, the title shows
                            // 15.
                            activity.recommendTitle.setVisibility(View.VISIBLE);
                            // Counts the items already listed plus this page.
                            activity.recommendTitle.setText("其它达人推荐语(" + (activity.reasons.size() + len) + ")");
                            activity.reasonLine.setBackgroundColor(Color.parseColor("#e4e4e4"));
                        }
                        // 没有数据
                        else
                        {
                            // An empty page hides the title and turns the divider white, even if
                            // earlier pages are still listed.
                            activity.recommendTitle.setVisibility(View.GONE);
                            activity.reasonLine.setBackgroundColor(Color.WHITE);
                        }

                        // 循环加入数据
                        for (int i = 0; i < len; i++)
                        {
                            // Items are appended, so earlier pages stay in the list; nothing here
                            // clears it.
                            JSONObject itemObj = array.optJSONObject(i);
                            RecommendReason recommend = new RecommendReason(itemObj);
                            activity.reasons.add(recommend);
                        }

                        // 刷新列表
                        activity.adapter.notifyDataSetChanged();

                        // 第一页且没有更多数据
                        if (activity.reasonCount == 0 && !hasMore)
                        {
                            // When the first page already reports no more data, pull-to-load is
                            // switched off entirely.
                            activity.refreshView.setPullLoadEnable(false);
                        }

                        // The increment comes after the page-zero check above, so that check still
                        // sees the page just handled.
                        activity.reasonCount++;

                        // 设置是否还有更多数据
                        activity.refreshView.setLoadComplete(!hasMore);
                    }
                    else
                    {
                        // A response without a list on a later page marks loading complete; on the
                        // first page nothing changes.
                        if (activity.reasonCount > 0)
                        {
                            activity.refreshView.setLoadComplete(true);
                        }
                    }

                    // Runs on every successful response, including empty pages.
                    activity.reasonEdit.post(new RecommendFocusRunnable(this));

                    activity.isShowSuccess(true);
                    return;
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        // 显示错误
        activity.isShowSuccess(false);
        activity.toast("加载失败,请重试");

        // 停止加载更多
        activity.refreshView.stopLoadMore();
    }

    protected String fetchRecommendList(String... params)
    {
        // Pages are numbered from 0, so the first request sends page=0 and the next sends page=1.
        String url = "https://m.store.example/expert/getOtherRecommend.do?productId=" + activity.wineBean.getId()
                + "&page=" + activity.reasonCount;
        return HttpUtils.get(activity, url);
    }
}
