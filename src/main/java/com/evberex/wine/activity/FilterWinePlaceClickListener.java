/*
 * Click handler bound to one origin place option on the filter screen. It passes false, the
 * clicked view and the place bean to onPlaceSelected, then records an event.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.model.FilterPlaceBean;

class FilterWinePlaceClickListener implements View.OnClickListener {

    private final FilterWineActivity activity;
    private final FilterPlaceBean place;

    FilterWinePlaceClickListener(FilterWineActivity activity, FilterPlaceBean place) {
        this.activity = activity;
        this.place = place;
    }

    @Override
    public void onClick(View v) {
        activity.onPlaceSelected(false, v, place);
        activity.onUmengEvent("102_FilterWine_Place_Click", "产地点击");
    }
}
