package com.evberex.wine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Editable search box of the results screen: shows its clear icon only while it holds text.
 */
class FilterTextWatcher implements TextWatcher {
    final FilterResultActivity activity;

    FilterTextWatcher(FilterResultActivity activity) {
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
        activity.searchInputErrorIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
