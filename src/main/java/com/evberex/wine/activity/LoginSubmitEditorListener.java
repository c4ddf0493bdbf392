/*
 * Turns the keyboard's Go action into a click on btnRegister, so submitting from the keyboard runs
 * the same handler as the button. Other actions return false and keep default behavior.
 */
package com.evberex.wine.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginSubmitEditorListener implements TextView.OnEditorActionListener {

    private final LoginActivity activity;

    LoginSubmitEditorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.btnRegister.performClick();
            return true;
        }
        return false;
    }

}
