/*
 * Shows a push message as a dialog with a hidden toolbar; title, content and url come from the
 * launching intent, and an empty title or content leaves the layout's text in place. Cancel only
 * finishes. Enter finishes and starts MainActivity with the url and FLAG_ACTIVITY_CLEAR_TOP, so if
 * MainActivity is already in the task, the activities above it are closed.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.util.StringUtils;

public class PushDialogActivity extends BaseActivity {

    private Button cancelButton;
    private Button enterButton;

    private TextView titleText;
    private TextView descText;

    private String title;
    private String content;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_dialog);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setVisibility(View.GONE);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        url = getIntent().getStringExtra("url");
        initViews();
        // initExtras has an empty body, so nothing more happens after initViews.
        initExtras();
    }

    private void initViews(){
        cancelButton = (Button) findViewById(R.id.btn_dialog_cancle);
        // Both buttons route to this activity's onClick, which switches on the view id.
        cancelButton.setOnClickListener(this);
        enterButton = (Button) findViewById(R.id.btn_dialog_enter);
        enterButton.setOnClickListener(this);
        // nothing to open without a url
        if(StringUtils.isEmpty(url)){
            enterButton.setEnabled(false);
            enterButton.setTextColor(Color.GRAY);
        }
        titleText = (TextView) findViewById(R.id.text_dialog_title);
        if(!StringUtils.isEmpty(title)) titleText.setText(title);
        descText = (TextView) findViewById(R.id.text_dialog_desc);
        if(!StringUtils.isEmpty(content)) descText.setText(content);
    }

    private void initExtras(){

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_dialog_cancle:
                finish();
                break;
            case R.id.btn_dialog_enter:
                // finish only schedules closing, so the startActivity call after it still runs
                // from this context.
                finish();
                Intent intent = new Intent();
                // The enter button is disabled for an empty url, so a tap here normally carries a
                // non-empty value.
                intent.putExtra("url", url);
                intent.setClass(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }
}
