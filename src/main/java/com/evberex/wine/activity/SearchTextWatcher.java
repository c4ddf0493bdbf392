/*
 * Passes the search box text to the activity after every edit, so its hot-word marking follows the
 * typing.
 */
package com.evberex.wine.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the hot word that matches the typed text.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchWineActivity activity;

    SearchTextWatcher(SearchWineActivity activity) {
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
        // The text is trimmed, so "  red " and "red" mark the same hot word, and an all-blank box
        // passes an empty string.
        activity.highlightHotWord(s.toString().trim());
    }
}
