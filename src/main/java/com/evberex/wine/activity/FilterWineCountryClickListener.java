/*
 * Click handler bound to one country option on the filter screen. It passes false, the clicked
 * view and the country bean to onCountrySelected, then records an event.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.model.FilterCountryBean;

class FilterWineCountryClickListener implements View.OnClickListener {

    private final FilterWineActivity activity;
    private final FilterCountryBean country;

    FilterWineCountryClickListener(FilterWineActivity activity, FilterCountryBean country) {
        this.activity = activity;
        this.country = country;
    }

    @Override
    public void onClick(View v) {
        activity.onCountrySelected(false, v, country);
        activity.onUmengEvent("102_FilterWine_Country_Click", "国家点击");
    }
}
