package com.evberex.wine.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;

/**
 * About screen, closed by its toolbar's navigation (AboutCloseListener), the one caller. Nothing in
 * the app opens it: the settings row opens the about page (AboutUsClickListener).
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_center_title)).setText("关于我们");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new AboutCloseListener(this));
    }
}
