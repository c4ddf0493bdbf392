package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.util.StringUtils;

/**
 * Starts a fresh keyword search from the search field.
 */
class FilterResultSearchClickListener2 implements View.OnClickListener {

    private final FilterResultActivity activity;

    FilterResultSearchClickListener2(FilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keyword = activity.searchEdit.getText().toString().trim();
        // Blank input is ignored and the current list stays.
        if (!StringUtils.isEmpty(keyword)) {
            activity.closeInput();
            activity.useCondition = false;
            activity.keyword = keyword;

            // Resetting to page one and emptying the list first keeps new results from being
            // appended to old ones.
            activity.currentPage = 1;
            activity.wines.clear();
            activity.adapter.notifyDataSetChanged();

            activity.loadResults(activity.sortOrder, activity.currentPage);
        }
    }
}
