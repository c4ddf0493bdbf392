/*
 * Makes the keyboard's Done action trigger a click on the given view, so Done and tapping submit
 * share one path.
 */
package com.evberex.wine.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SetNickEditorActionListener implements TextView.OnEditorActionListener {

    private final TextView view;
    private final SetNickActivity activity;

    SetNickEditorActionListener(final SetNickActivity activity,
                                final TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean condition = actionId == EditorInfo.IME_ACTION_DONE;
        if (condition) {
            view.performClick();
        }
        // Returns true only for Done, consuming it; other actions fall through to the editor's
        // default handling.
        return condition;
    }
}
