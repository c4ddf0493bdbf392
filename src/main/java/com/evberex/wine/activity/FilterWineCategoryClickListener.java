/*
 * Click handler bound to one category option on the filter screen. It passes false, the clicked
 * view and its category bean to onCategorySelected, and records an event after the selection.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.model.FilterCategoryBean;

class FilterWineCategoryClickListener implements View.OnClickListener {

    private final FilterWineActivity activity;
    private final FilterCategoryBean category;

    FilterWineCategoryClickListener(FilterWineActivity activity, FilterCategoryBean category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        activity.onCategorySelected(false, v, category);
        activity.onUmengEvent("102_FilterWine_Category_Click", "品种点击");
    }
}
