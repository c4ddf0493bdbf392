/*
 * Sets up a phone-binding screen with inputs for the phone number and the verification code.
 * onCreate sets up the toolbar, finds the inputs, marks the result as cancelled by default and
 * wires the send-code button, the commit button and the code field's Done key to listener objects
 * that are given this activity. The number, code, timer and countdown fields are package-visible,
 * so that state is open to those listener classes.
 */
package com.evberex.wine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;

import java.util.Timer;

public class BindPhoneActivity extends BaseActivity {
    EditText phoneInput;
    EditText codeInput;
    String phoneNumber;
    Timer countDownTimer;
    String verifyCode;
    TextView sendCodeButton;
    View commitButton;

    /**
     * Both click listeners are built during field initialization, before onCreate runs; they are
     * attached only once the views are found.
     */
    View.OnClickListener sendCodeClickListener = new BindPhoneSendCodeClickListener(this);

    View.OnClickListener commitClickListener = new BindPhoneSubmitClickListener(this);
    /**
     * The countdown starts at 60 seconds.
     */
    int countDownSeconds = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        commitButton = findViewById(R.id.btnBindPhoneCommit);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_center_title)).setText(getString(R.string.title_activity_bind_phone));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new BindPhoneCloseListener(this));
        initInputs();
        initPlaceholders();

        // Leaving without a successful bind reports RESULT_CANCELED to the caller unless something
        // later sets another result.
        setResult(Activity.RESULT_CANCELED);

        sendCodeButton = (TextView) findViewById(R.id.btnPushNumberCode);
        sendCodeButton.setOnClickListener(sendCodeClickListener);

        // The keyboard shows a Done key for the code field, and the editor action listener gets
        // that action.
        codeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        codeInput.setOnEditorActionListener(new BindPhoneEditorActionListener(this));

        //提交事件绑定
        commitButton.setOnClickListener(commitClickListener);
    }

    private void initInputs() {
        phoneInput = (EditText) findViewById(R.id.etInputPhoneNumber);
        codeInput = (EditText) findViewById(R.id.etInputNumberCode);
    }

    private void initPlaceholders() {
    }

}
