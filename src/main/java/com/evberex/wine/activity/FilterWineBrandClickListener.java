/*
 * Click handler bound to one brand option on the filter screen. It passes false, the clicked view
 * and its brand bean to onBrandSelected, then records an event.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.model.FilterBrandBean;

class FilterWineBrandClickListener implements View.OnClickListener {

    private final FilterWineActivity activity;
    private final FilterBrandBean brand;

    FilterWineBrandClickListener(FilterWineActivity activity, FilterBrandBean brand) {
        this.activity = activity;
        this.brand = brand;
    }

    @Override
    public void onClick(View v) {
        activity.onBrandSelected(false, v, brand);

        activity.onUmengEvent("102_FilterWine_Brand_Click", "品牌点击");
    }
}
