/*
 * Shows a message from the text extra under a back toolbar, with a buy button whose label depends
 * on the type extra.
 */
package com.evberex.wine.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;

public class FreezeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freeze);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView titleText = (TextView) findViewById(R.id.toolbar_center_title);
        titleText.setText(getString(R.string.title_activity_freeze));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new FreezeCloseListener(this));

        String text = getIntent().getStringExtra("text");
        int type = getIntent().getIntExtra("type", 0);
        TextView textView = (TextView) findViewById(R.id.text);
        textView.setText(text);

        // One click listener serves the button whatever label it gets below.
        findViewById(R.id.buy).setOnClickListener(new FreezeMainClickListener(this));

        // A type of 11 gets one label; any other value, including the default 0 when the extra is
        // missing, gets the other.
        if (type == 11) {
            TextView buy = (TextView) findViewById(R.id.buy);
            buy.setText("赶紧买酒");
        } else {
            TextView buy = (TextView) findViewById(R.id.buy);
            buy.setText("买酒解冻");
        }

    }
}
