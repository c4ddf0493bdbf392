/*
 * Click handler bound to one wine type option on the filter screen. It passes false, the clicked
 * view and the type bean to onTypeSelected, then records an event.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.model.FilterTypeBean;

class FilterWineTypeClickListener implements View.OnClickListener {

    private final FilterWineActivity activity;
    private final FilterTypeBean type;

    FilterWineTypeClickListener(FilterWineActivity activity, FilterTypeBean type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        activity.onTypeSelected(false, v, type);
        activity.onUmengEvent("102_FilterWine_Type_Click", "类型点击");
    }
}
