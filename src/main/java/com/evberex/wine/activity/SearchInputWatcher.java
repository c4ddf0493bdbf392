/*
 * Watches the search box of the wine search screen and toggles its clear icon after each edit. The
 * before and on-change hooks do nothing.
 */
package com.evberex.wine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon of the search box only while it holds text.
 */
class SearchInputWatcher implements TextWatcher {
    final SearchWineActivity activity;

    SearchInputWatcher(SearchWineActivity activity) {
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
        // The length is not trimmed, so even a lone space shows the icon. GONE rather than
        // INVISIBLE frees the icon's space while the box is empty.
        activity.clearInputIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
