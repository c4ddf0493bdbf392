/*
 * Makes the keyboard's search action act like a tap on the tvSearchWine button, so both go through
 * one click handler.
 */
package com.evberex.wine.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evberex.wine.R;

class SearchWineEditorActionListener implements TextView.OnEditorActionListener {

    private final SearchWineActivity activity;

    SearchWineEditorActionListener(final SearchWineActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.findViewById(R.id.tvSearchWine).performClick();
        }
        // Returns false even after a search, so the event is not consumed and the editor still
        // runs its default handling.
        return false;
    }
}
