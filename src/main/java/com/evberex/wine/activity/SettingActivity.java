/*
 * Builds the settings screen: a toolbar with a centred title and a back icon, then three rows for
 * about us, checking for an upgrade and clearing the cache. Each row gets its own click listener,
 * which receives this activity, so the actions themselves live in those listener classes.
 */
package com.evberex.wine.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;

public class SettingActivity extends BaseActivity {

	private RelativeLayout aboutUsLayout;
	private RelativeLayout updateLayout;
	private RelativeLayout clearCacheLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
		TextView welcome_tip = (TextView) findViewById(R.id.toolbar_center_title);
		welcome_tip.setText(getString(R.string.title_activity_setting));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        // The back icon's listener receives the activity, so closing is handled in
        // SettingCloseListener.
        toolbar.setNavigationOnClickListener(new SettingCloseListener(this));

		aboutUsLayout = (RelativeLayout) findViewById(R.id.layout_user_about_us);

		aboutUsLayout.setOnClickListener(new AboutUsClickListener(this));

		updateLayout = (RelativeLayout) findViewById(R.id.layout_user_update);
		updateLayout.setOnClickListener(new CheckUpgradeClickListener(this));
		clearCacheLayout = (RelativeLayout) findViewById(R.id.layout_user_clear_cache);
		clearCacheLayout.setOnClickListener(new ClearCacheClickListener(this));

	}

}
