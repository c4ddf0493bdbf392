/*
 * Shows the user's past feedback conversation from the Umeng feedback SDK in a list. onCreate
 * attaches the adapter, which is built with this activity, and then loadData fills the
 * package-private replies list, avatar bitmap and account info. It also reads the stored phone and
 * QQ contact. getScreenShortSide gives the smaller display dimension in pixels.
 */
package com.evberex.wine.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.account.AccountInfo;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.util.BitmapUtils;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 意见反馈历史界面
 */

public class FeedBackHistoryActivity extends BaseActivity {

	private ListView historyList;
	private Conversation conversation;
	private FeedBackHistoryAdapter adapter;
	private String phone;
	private String qq;
	/**
	 * Built from the bundled default avatar drawable, processed with a false flag.
	 */
	Bitmap avatarBitmap;
	AccountInfo accountInfo;
	List<Reply> replies = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back_history);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("");
		TextView centerTitle = (TextView) findViewById(R.id.toolbar_center_title);
		centerTitle.setText(getString(R.string.title_activity_feed_back_history));
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back_n);
		toolbar.setNavigationOnClickListener(new FeedBackHistoryBackClickListener(this));

		initViews();
		// Runs after initViews, so the adapter is attached before the replies list it is given is
		// filled.
		loadData();
	}

	private void initViews() {
		historyList = (ListView) findViewById(R.id.lv_fb_his);
		adapter = new FeedBackHistoryAdapter(this);
		historyList.setAdapter(adapter);
	}

	@SuppressWarnings("deprecation")
	private void loadData() {
		BitmapDrawable bd = ((BitmapDrawable) getResources().getDrawable(R.drawable.default_avatar));
		avatarBitmap = BitmapUtils.processBitmap(bd.getBitmap(), false);
		conversation = new FeedbackAgent(this).getDefaultConversation();
		UserInfo userInfo = new FeedbackAgent(this).getUserInfo();
		// phone and qq stay null when there is no user info or the entry is absent.
		if (userInfo != null && userInfo.getContact().get("phone") != null) {
			phone = userInfo.getContact().get("phone").toString();
		}
		if (userInfo != null && userInfo.getContact().get("qq") != null) {
			qq = userInfo.getContact().get("qq").toString();
		}
		// Copies the SDK's reply list and then reverses the copy, so the conversation itself is
		// left unchanged.
		replies.addAll(conversation.getReplyList());
		Collections.reverse(replies);
		accountInfo = new AccountManager(this).readAccount();
	}

	@SuppressWarnings("deprecation")
	final int getScreenShortSide(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		// Returns the smaller of width and height, for example 1080 for both a 1080×1920 portrait
		// screen and a 1920×1080 landscape one.
		return dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
	}
}
