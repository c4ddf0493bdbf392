/*
 * Builds the address screen in onCreate: it inflates the layout, sets up a toolbar with a centered
 * title and a back icon, runs the list and empty-state setup, and hands clicks to listener objects
 * that receive this activity.
 */
package com.evberex.wine.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;

public class AddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Blank the toolbar's own title so the screen title shows only in the centered TextView.
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_center_title)).setText(getString(R.string.title_activity_address));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new AddressBackClickListener(this));
        initAddressList();
        initEmptyState();
        findViewById(R.id.btnAddAddress).setOnClickListener(new AddressNoopClickListener(this));
    }

    private void initAddressList() {
    }

    private void initEmptyState() {
    }
}
