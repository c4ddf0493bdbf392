package com.evberex.wine.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Code field of the login screen: the login button needs both the phone and the code.
 */
class CodeTextWatcher implements TextWatcher {
    final LoginActivity activity;

    CodeTextWatcher(LoginActivity activity) {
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
        activity.setRegisterButtonEnabled(s.length() > 0 && activity.etInputNumber.length() > 0);
    }
}
