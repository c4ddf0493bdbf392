/*
 * Logs a click on the wine summary, then opens the wine bean's detail URL through the shared
 * AppRouter instance.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.config.AppRouter;

// 单品点击监听器
class ReasonWineClickListener implements View.OnClickListener
{
    final RecommendReasonActivity activity;

    ReasonWineClickListener(RecommendReasonActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onUmengEvent("110_RecommendReason_Wine_Click", "推荐理由单品点击");
        AppRouter.getInstance().open(activity.wineBean.getDetailUrl());
    }
}
