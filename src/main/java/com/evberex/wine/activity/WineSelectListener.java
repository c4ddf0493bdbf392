/*
 * Opens a tapped wine's detail page through the app router; rows without a detail URL ignore the
 * tap and record no event.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.adapter.WineEvaluateListener;
import com.evberex.wine.config.AppRouter;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.model.WineEvaluateBean;

class WineSelectListener implements WineEvaluateListener {
    final WineEvaluateActivity activity;

    WineSelectListener(WineEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View textView, WineEvaluateBean wine, int position) {
        if (!StringUtils.isEmpty(wine.getDetailUrl())) {
            // The event is logged only when there is a page to open.
            activity.onUmengEvent("110_WineEvaluate_Wine_Click", "写酒评酒品点击");
            AppRouter.getInstance().openUrl(wine.getDetailUrl());
        }
    }
}
