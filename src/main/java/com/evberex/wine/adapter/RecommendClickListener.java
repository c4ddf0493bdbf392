/*
 * Logs an analytics event and opens RecommendReasonActivity with the clicked wine bean, asking for
 * a result.
 */
package com.evberex.wine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evberex.wine.activity.RecommendReasonActivity;
import com.evberex.wine.model.WineEvaluateBean;
import com.umeng.analytics.MobclickAgent;

/**
 * Recommend click listener
 */
class RecommendClickListener implements View.OnClickListener {

    final WineEvaluateAdapter adapter;
    private WineEvaluateBean item;

    public RecommendClickListener(WineEvaluateAdapter adapter, WineEvaluateBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.context, "110_WineEvaluate_Recommend_Click", "写酒评推荐点击");

        Intent intent = new Intent(adapter.context, RecommendReasonActivity.class);
        // The adapter's context is cast to Activity so the result returns there with request code
        // 77; a context that is not an Activity throws ClassCastException.
        intent.putExtra("wineBean", item);
        ((Activity) adapter.context).startActivityForResult(intent, 77);
    }
}
