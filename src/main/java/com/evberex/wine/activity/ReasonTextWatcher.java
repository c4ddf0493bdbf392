/*
 * Keeps the save action of the recommendation reason screen in step with the text. Only
 * afterTextChanged acts.
 */
package com.evberex.wine.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Save is enabled only while the reason holds more than whitespace.
 */
class ReasonTextWatcher implements TextWatcher {
    final RecommendReasonActivity activity;

    ReasonTextWatcher(RecommendReasonActivity activity) {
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
        // Trimming decides the state: " a " trims to "a" of length 1 and enables save, while "  "
        // trims to length 0.
        activity.setSaveEnabled(s.toString().trim().length() > 0);
    }
}
