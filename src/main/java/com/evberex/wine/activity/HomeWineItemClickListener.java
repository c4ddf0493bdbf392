/*
 * Handles taps on home banner items by recording a banner-click event through the activity and
 * then routing the item's URL through AppRouter.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.adapter.HomeWineItemActionListener;
import com.evberex.wine.config.AppRouter;
import com.evberex.wine.model.BannerItem;

class HomeWineItemClickListener implements HomeWineItemActionListener {
    final MainActivity activity;

    HomeWineItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, BannerItem item, int position) {
        activity.onUmengEvent("102_Main_Banner_Click", "首页轮播图点击");
        AppRouter.getInstance().navigate(item.getUrl());
    }

    /**
     * Left empty so a long press has no effect.
     */
    @Override
    public void onItemLongClick(View view, BannerItem item, int position) {

    }
}
