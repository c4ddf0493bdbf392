/*
 * Cancel button on the recommendation confirm screen: it logs an analytics event, then goes back
 * as the system back key would.
 */
package com.evberex.wine.activity;

import android.view.View;

class CommitCancelClickListener implements View.OnClickListener {

    final CommitRecommendActivity activity;

    CommitCancelClickListener(CommitRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onUmengEvent("110_CommitRecommend_Cancel_Click", "确认信息返回点击");
        activity.onBackPressed();
    }
};
