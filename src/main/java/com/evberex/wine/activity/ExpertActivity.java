/*
 * Builds the member-privilege screen from a fixed set of privilege slots, then lets a background
 * task decide which slots appear and fill in their numbers. onCreate shows the stored avatar and
 * fills each child of the privileges layout with an icon, title and description by position.
 * setupPrivilegeViews then styles the badges on slot 0 (invite count) and slot 2 (birthday coupon
 * amount). ExpertPrivilegeTask runs on creation and again on a retry tap. The results arrive
 * through updatePrivileges, where bit i of a flag word controls slot i. Slot position is the
 * shared key across the icon array, the string arrays, PRIVILEGE_INDEXES and those bits.
 */
package com.evberex.wine.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.account.AccountInfo;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.util.DisplayUtil;
import com.evberex.wine.util.StringUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 会员特权界面
 */

public class ExpertActivity extends BaseActivity {

	private View[] privilegeViews;
	/**
	 * Maps each privilege key to its slot position, from 0 to 6, in the same order as
	 * privilegeIcons and the bit positions read in updatePrivileges.
	 */
	static final Map<String, Integer> PRIVILEGE_INDEXES = new TreeMap<>();
	/**
	 * Indexed by child position in onCreate, so the layout may have at most seven children or the
	 * loop throws ArrayIndexOutOfBoundsException.
	 */
	private int[] privilegeIcons = new int[] { R.drawable.privilege_share, R.drawable.privilege_price, R.drawable.privilege_birthday_coupon,
			R.drawable.privilege_event, R.drawable.privilege_consult, R.drawable.privilege_salon, R.drawable.privilege_more };
	String userId;
	String shareUrl;

	static {
		PRIVILEGE_INDEXES.put("share", 0);
		PRIVILEGE_INDEXES.put("price", 1);
		PRIVILEGE_INDEXES.put("birthday_coupon", 2);
		PRIVILEGE_INDEXES.put("event", 3);
		PRIVILEGE_INDEXES.put("consult", 4);
		PRIVILEGE_INDEXES.put("salon", 5);
		PRIVILEGE_INDEXES.put("more", 6);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert);
		AccountInfo accountInfo = new AccountManager(this).readAccount();
		SimpleDraweeView userLogo = (SimpleDraweeView) findViewById(R.id.user_logo);
		// An empty avatar string falls back to the bundled default picture; any other value is
		// parsed as a URI and loaded by the drawee view.
		if (StringUtils.isEmpty(accountInfo.getAvatar())) {
			userLogo.setImageResource(R.drawable.default_avatar);
		} else {
			userLogo.setImageURI(Uri.parse(accountInfo.getAvatar()));
		}
		findViewById(R.id.help).setVisibility(View.VISIBLE);
		findViewById(R.id.help).setOnClickListener(new ExpertDescClickListener(this));

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("");
		TextView centerTitle = (TextView) findViewById(R.id.toolbar_center_title);
		centerTitle.setText(getString(R.string.title_activity_expert));
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back_n);
		toolbar.setNavigationOnClickListener(new ExpertBackClickListener(this));

		ViewGroup privilegeViewGroup = (ViewGroup) findViewById(R.id.privileges_layout);
		// The array size follows the layout's child count, so the titles and descs string arrays
		// must have at least that many entries.
		privilegeViews = new View[privilegeViewGroup.getChildCount()];
		String[] titles = getResources().getStringArray(R.array.privilege_title);
		String[] descs = getResources().getStringArray(R.array.privilege_desc);
		for (int i = 0; i < privilegeViews.length; i++) {
			privilegeViews[i] = privilegeViewGroup.getChildAt(i);
			((ImageView) privilegeViews[i].findViewById(R.id.icon)).setImageResource(privilegeIcons[i]);
			((TextView) privilegeViews[i].findViewById(R.id.privilege_title)).setText(titles[i]);
			((TextView) privilegeViews[i].findViewById(R.id.privilege_desc)).setText(descs[i]);
		}
		// Touches slots 0 and 2 directly, so the layout needs at least three privilege children.
		setupPrivilegeViews();

		new ExpertPrivilegeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void setupPrivilegeViews() {
		// Only slot 0 gets an action button, which invites friends through inviteClickListener.
		privilegeViews[0].findViewById(R.id.button).setVisibility(View.VISIBLE);
		((TextView) privilegeViews[0].findViewById(R.id.button)).setText("邀请好友");
		privilegeViews[0].findViewById(R.id.button).setOnClickListener(inviteClickListener);
		((TextView) privilegeViews[0].findViewById(R.id.count_text)).setGravity(Gravity.CENTER);
		((TextView) privilegeViews[0].findViewById(R.id.count_text)).setTextColor(Color.parseColor("#c7965b"));
		privilegeViews[0].findViewById(R.id.count_text).setVisibility(View.VISIBLE);
		privilegeViews[0].findViewById(R.id.count_text).setBackgroundResource(R.drawable.vip_invite_count_bg);
		((TextView) privilegeViews[2].findViewById(R.id.count_text)).setGravity(Gravity.LEFT);
		// A left padding of 10 dp is converted to pixels with the screen density, for example 10 ×
		// 3.0 = 30 px on a density of 3.0.
		privilegeViews[2].findViewById(R.id.count_text).setPadding((int) (DisplayUtil.getDensity(this) * 10), 0, 0, 0);
		((TextView) privilegeViews[2].findViewById(R.id.count_text)).setTextColor(Color.WHITE);
		privilegeViews[2].findViewById(R.id.count_text).setVisibility(View.VISIBLE);
		privilegeViews[2].findViewById(R.id.count_text).setBackgroundResource(R.drawable.vip_birthday_amount_bg);
	}

	/**
	 * Field initializers run when the instance is constructed, so this listener already exists
	 * when onCreate calls setupPrivilegeViews.
	 */
	View.OnClickListener inviteClickListener = new ExpertShareClickListener(this);

	@Override
	protected void isShowSuccess(boolean result) {
		super.isShowSuccess(result);
		// The base class handles its own success or failure display, and this method also shows or
		// hides the whole privilege content.
		findViewById(R.id.content_layout).setVisibility(result ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A retry tap starts a fresh privilege task, and its results go through updatePrivileges
		// again.
		case R.id.netRefresh:
			new ExpertPrivilegeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			break;
		}
	}

	/**
	 * For example, flags 5 (binary 101) show slots 0 and 2 and hide every other slot. values must
	 * have at least three entries, because indexes 0 and 2 are read.
	 */
	final void updatePrivileges(int privilegeFlags, int[] values) {
		for (int i = 0; i < privilegeViews.length; i++) {
			if ((privilegeFlags & (1 << i)) != 0) {
				privilegeViews[i].setVisibility(View.VISIBLE);
			} else {
				privilegeViews[i].setVisibility(View.GONE);
			}
		}
		((TextView) privilegeViews[0].findViewById(R.id.count_text)).setText(values[0] + "人");
		((TextView) privilegeViews[2].findViewById(R.id.count_text)).setText(values[2] + "元");
		// Amounts over 99 have three or more digits, so the padding shrinks from 10 dp to 6 dp to
		// fit the badge. For example, 120 gives 6 dp and 50 gives 10 dp.
		if (values[2] > 99) {
			privilegeViews[2].findViewById(R.id.count_text).setPadding((int) (DisplayUtil.getDensity(this) * 6), 0, 0, 0);
		} else {
			privilegeViews[2].findViewById(R.id.count_text).setPadding((int) (DisplayUtil.getDensity(this) * 10), 0, 0, 0);
		}
	}
}
