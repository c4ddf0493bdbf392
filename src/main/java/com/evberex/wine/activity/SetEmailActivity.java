/*
 * Shows an email field under a toolbar with a centred title, a back icon and a right-hand Save
 * label. The save listener, the back listener and the editor-action listener each receive this
 * activity, and the editor listener also gets the Save view. The result is set to RESULT_CANCELED
 * during onCreate, so leaving without a save reports a cancel unless a listener later sets another
 * result.
 */
package com.evberex.wine.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;

public class SetEmailActivity extends BaseActivity {

    EditText emailEdit;

    String email;

    /**
     * Built when the field is initialised, before onCreate runs, so it holds the activity but no
     * views yet.
     */
    View.OnClickListener saveClickListener = new SetEmailClickListener(this);

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_set_email);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView welcome_tip = (TextView) findViewById(R.id.toolbar_center_title);
        welcome_tip.setText(getString(R.string.title_activity_set_email));

        TextView rightView = (TextView) findViewById(R.id.toolbar_right_title);
        rightView.setVisibility(View.VISIBLE);
        rightView.setOnClickListener(saveClickListener);
        rightView.setText(getString(R.string.save));

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new SetEmailCloseListener(this));

        emailEdit = (EditText) findViewById(R.id.email_edit);
        // Set before any user action, so pressing back or leaving any other way yields
        // RESULT_CANCELED by default.
        setResult(RESULT_CANCELED);

        emailEdit.setOnEditorActionListener(new SetEmailEditorActionListener(this, rightView));
    }
}
