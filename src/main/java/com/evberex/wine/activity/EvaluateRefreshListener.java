/*
 * On load-more, waits one second and then has StopRefreshTask load the next page of the evaluation
 * list; the isSilence flag is not used.
 */
package com.evberex.wine.activity;

import android.os.Handler;

import com.evberex.wine.view.xrefreshview.XRefreshListener;

class EvaluateRefreshListener extends XRefreshListener {
    final WineEvaluateActivity activity;

    EvaluateRefreshListener(WineEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        new Handler().postDelayed(new StopRefreshTask(this), 1000);
    }
}
