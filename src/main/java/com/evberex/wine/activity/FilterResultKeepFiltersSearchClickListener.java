/*
 * Click handler that starts a fresh keyword search from the result screen's input. A blank trimmed
 * entry does nothing; otherwise it hides the keyboard, drops the filter condition and reloads from
 * page one.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.util.StringUtils;

class FilterResultKeepFiltersSearchClickListener implements View.OnClickListener {

    private final FilterResultActivity activity;

    FilterResultKeepFiltersSearchClickListener(FilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keyword = activity.searchInput.getText().toString().trim();
        if (!StringUtils.isEmpty(keyword)) {
            activity.closeInput();
            // FilterResultLoadTask checks condition first and reads hotWord only in its last
            // branch, so both fields must be set before loading.
            activity.condition = null;
            activity.hotWord = keyword;

            // The reset runs before the load so old results don't mix with new ones, and so the
            // load task shows its progress dialog, which it does only for page 1.
            activity.page = 1;
            activity.products.clear();
            activity.adapter.notifyDataSetChanged();

            activity.loadProducts(activity.sortType, activity.page);
        }
    }
}
