/*
 * Click handler bound to one year option. It passes false, the view and the year string to
 * onYearSelected, then records an event.
 */
package com.evberex.wine.activity;

import android.view.View;

class FilterWineYearClickListener implements View.OnClickListener {

    private final FilterWineActivity activity;
    private final String year;

    FilterWineYearClickListener(FilterWineActivity activity, String year) {
        this.activity = activity;
        this.year = year;
    }

    @Override
    public void onClick(View v) {
        activity.onYearSelected(false, v, year);
        activity.onUmengEvent("102_FilterWine_Year_Click", "年份点击");
    }
}
