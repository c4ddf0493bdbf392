/*
 * Moves focus to etInputNumberCode when the keyboard's Next action fires. Returning true consumes
 * the action; any other action returns false and gets default handling.
 */
package com.evberex.wine.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginFocusEditorListener implements TextView.OnEditorActionListener {

    private final LoginActivity activity;

    LoginFocusEditorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.etInputNumberCode.requestFocus();
            return true;
        }
        return false;
    }

}
