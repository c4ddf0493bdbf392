package com.evberex.wine.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Phone field of the login screen. The send-code button follows the field only while no resend
 * countdown runs; the login button needs both the phone and the code.
 */
class PhoneNumberTextWatcher implements TextWatcher {
    final LoginActivity activity;

    PhoneNumberTextWatcher(LoginActivity activity) {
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
        if (activity.pushCountdown <= 0) {
            activity.setPushButtonEnabled(s.length() > 0);
        }
        activity.setRegisterButtonEnabled(s.length() > 0 && activity.etInputNumberCode.length() > 0);
    }
}
