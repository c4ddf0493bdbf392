/*
 * Starts a new keyword search on the filter results screen. It ignores blank input, calls
 * closeInput, clears the sort and every filter, and reloads from page 1 with an emptied list.
 */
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
        // The input is trimmed first, so a query made only of spaces is ignored.
        if (StringUtils.isEmpty(input)) return;

        activity.closeInput();
        // A new keyword resets the sort to -1 and every filter: ids to -1, the others to null.
        activity.sortType = -1;
        activity.origin = activity.brand = -1;
        activity.type = null;
        activity.condition = null;
        activity.country = null;
        activity.category = null;

        activity.hotWord = input;
        activity.page = 1;
        // The list is cleared and redrawn before loading, so old results do not stay on screen
        // under the new keyword.
        activity.products.clear();
        activity.adapter.notifyDataSetChanged();
        activity.loadProducts(activity.sortType, activity.page);
    }
}
