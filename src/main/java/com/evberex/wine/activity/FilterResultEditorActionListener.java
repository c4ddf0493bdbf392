/*
 * Editor-action listener that makes the search key on the keyboard trigger the result screen's
 * search view, by calling performClick on that view.
 */
package com.evberex.wine.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evberex.wine.R;

class FilterResultEditorActionListener implements TextView.OnEditorActionListener {

    private final FilterResultActivity activity;

    FilterResultEditorActionListener(FilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.findViewById(R.id.tvSearchWine).performClick();
        }
        // False is returned even after the click, so the editor still applies its own handling of
        // the action.
        return false;
    }
}
