/*
 * Turns the keyboard's Done action into a click on the commit button. It returns false, so the
 * editor still carries out its own default handling of the action.
 */
package com.evberex.wine.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class BindPhoneEditorActionListener implements TextView.OnEditorActionListener {
    final BindPhoneActivity activity;

    BindPhoneEditorActionListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.commitButton.performClick();
        }
        return false;
    }
}
