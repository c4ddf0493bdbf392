package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.util.StringUtils;

class FilterResultSearchClickListener implements View.OnClickListener {

    final FilterResultActivity activity;

    FilterResultSearchClickListener(FilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String input = activity.searchInput.getText().toString().trim();
        // Blank or whitespace-only input is ignored and the current results stay.
        if (StringUtils.isEmpty(input)) return;

        activity.closeInput();
        // A new keyword resets both sort fields to -1 and every filter to null.
        activity.sortType = -1;
        activity.sortOrder = -1;
        activity.typeFilter = null;
        activity.priceFilter = null;
        activity.regionFilter = null;
        activity.filtered = false;

        activity.keyword = input;
        // Paging restarts at 1 and the list is emptied first, so the new results replace the old
        // ones.
        activity.page = 1;
        activity.wines.clear();
        activity.adapter.refresh();
        activity.loadWines(activity.wineType, activity.page);
    }
}
