/*
 * Text watcher on the filter screen's price fields that turns typed prices into the active price
 * range. It recolours the fields and refreshes the match count. Only afterTextChanged does any
 * work.
 */
package com.evberex.wine.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.evberex.wine.R;
import com.evberex.wine.util.StringUtils;

class FilterWinePriceTextWatcher implements TextWatcher {

    private final FilterWineActivity activity;

    FilterWinePriceTextWatcher(FilterWineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called with true and no view or bounds, unlike the preset price handler, which passes
        // false with its own range.
        activity.onPriceSelected(true, null, null, null);
        // Both bounds are read again on every change, so editing either field updates the pair.
        activity.priceLow = activity.lowPriceEdit.getText().toString().trim();
        activity.priceHigh = activity.highPriceEdit.getText().toString().trim();

        // Both fields turn yellow on each change. When restored is false, a field left empty is
        // turned back to white.
        activity.lowPriceEdit.setBackgroundResource(R.drawable.yellow_hollow_square_bg);
        activity.highPriceEdit.setBackgroundResource(R.drawable.yellow_hollow_square_bg);

        if (activity.restored) {
            activity.clearPriceSelection();
        } else {
            if (StringUtils.isEmpty(activity.priceLow)) {
                activity.lowPriceEdit.setBackgroundResource(R.drawable.white_hollow_square_bg);
            }
            if (StringUtils.isEmpty(activity.priceHigh)) {
                activity.highPriceEdit.setBackgroundResource(R.drawable.white_hollow_square_bg);
            }
        }

        // The count is refreshed only when at least one bound has text; clearing both fields keeps
        // the previous count.
        if (!(StringUtils.isEmpty(activity.priceLow) && StringUtils.isEmpty(activity.priceHigh))) {
            activity.updateResult();
        }
    }
}
