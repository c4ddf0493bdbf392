/*
 * Collects a feedback message, an optional image and phone/QQ contact details, and sends them
 * through the Umeng feedback SDK's default conversation. The stored contact is loaded into the
 * edit fields at start, and its values are kept so submission can tell whether they changed. An
 * image is picked through a bottom dialog and comes back through onActivityResult, keyed by
 * request code. imageUri is kept in the instance state so a result that reads it still works after
 * the activity is recreated. Submitting adds the text reply, syncs it, updates the contact if
 * needed and closes the screen.
 */
package com.evberex.wine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.util.BitmapUtils;
import com.evberex.wine.util.FileUtils;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 意见反馈界面
 */

public class FeedBackActivity extends BaseActivity {

	private Toolbar toolbar;
	private TextView submitText;
	private TextView historyText;
	private SimpleDraweeView addImageView;
	private EditText phoneEdit;
	private EditText qqEdit;
	private EditText feedbackEdit;
	private UserInfo userInfo;
	/**
	 * Set by onActivityResult when an image arrives and cleared when result code 1001 comes back.
	 * It decides whether tapping the image opens the chooser or the preview.
	 */
	private boolean hasImage = false;
	private boolean hasPhone = false;
	private boolean hasQq = false;
	/**
	 * Contact values as loaded at start; submitFeedback compares the edit fields against them to
	 * decide whether the contact must be uploaded.
	 */
	private String oldPhone = "";
	private String oldQq = "";

	Uri imageUri;
	String imagePath;
	/**
	 * Read once when the activity is constructed.
	 */
	String storageDir = Environment.getExternalStorageDirectory().getPath();
	Conversation conversation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restored before anything else because the request-code-100 result reads imageUri
			// rather than the result intent.
			imageUri = savedInstanceState.getParcelable("imageUri");
		}
		FeedbackAgent fb = new FeedbackAgent(this);
		conversation = fb.getDefaultConversation();
		setContentView(R.layout.activity_feed_back);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("");
		TextView centerTitle = (TextView) findViewById(R.id.toolbar_center_title);
		centerTitle.setText(getString(R.string.title_activity_feed_back));
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back_n);
		toolbar.setNavigationOnClickListener(new FeedBackBackClickListener(this));

		initViews();
		loadContact();
		// This listener is set here rather than in onClick; the submit, image and history views
		// route through onClick.
		findViewById(R.id.phone_text).setOnClickListener(new FeedBackPhoneClickListener(this));
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		submitText = (TextView) findViewById(R.id.toolbar_right_title);
		submitText.setVisibility(View.VISIBLE);
		submitText.setTextColor(Color.WHITE);
		submitText.setText("提交");
		submitText.setOnClickListener(this);
		addImageView = (SimpleDraweeView) findViewById(R.id.iv_add_image);
		addImageView.setOnClickListener(this);
		addImageView.setImageResource(R.drawable.fb_add_img);
		phoneEdit = (EditText) findViewById(R.id.et_phone_num);
		qqEdit = (EditText) findViewById(R.id.et_qq_num);
		feedbackEdit = (EditText) findViewById(R.id.et_fb);
		historyText = (TextView) findViewById(R.id.tv_see_his);
		// The history link is dark when the conversation already has replies and grey when it has
		// none, matching the check made when it is tapped.
		historyText.setTextColor(new FeedbackAgent(this).getDefaultConversation().getReplyList().size() > 0 ? getResources().getColor(R.color.black_common) : getResources().getColor(R.color.hintTextColor));
		historyText.setOnClickListener(this);
	}

	private void loadContact() {
		FeedbackAgent fb = new FeedbackAgent(this);
		userInfo = fb.getUserInfo();
		// With no stored user info a blank one is created, so submitFeedback always has an object
		// to attach contact details to.
		if (userInfo == null) {
			userInfo = new UserInfo();
		} else {
			// When user info exists, its contact map is used without a null check, and each entry
			// is optional.
			if (userInfo.getContact().get("phone") != null) {
				oldPhone = userInfo.getContact().get("phone").toString();
				phoneEdit.setText(userInfo.getContact().get("phone").toString());
				if (oldPhone.length() > 0 && !submitText.isEnabled()) {
					hasPhone = true;
				}
			}
			if (userInfo.getContact().get("qq") != null) {
				oldQq = userInfo.getContact().get("qq").toString();
				qqEdit.setText(userInfo.getContact().get("qq").toString());
				if (oldQq.length() > 0 && !submitText.isEnabled()) {
					hasQq = true;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.toolbar_right_title:
			// 提交反馈
			Log.d("feedback", "反馈按钮被点击");
			// A message that is empty after trimming stops submission with a prompt, whatever
			// image or contact is present.
			if (TextUtils.isEmpty(feedbackEdit.getText().toString().trim())) {
				Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
				return;
			}
			// After the check above, the non-empty feedback text satisfies this condition on its
			// own.
			if (hasImage || hasPhone || hasQq || !TextUtils.isEmpty(feedbackEdit.getText().toString().trim()) || !TextUtils.isEmpty(phoneEdit.getText().toString().trim()) || !TextUtils.isEmpty(qqEdit.getText().toString().trim())) {
				submitFeedback();
			}
			break;
		case R.id.iv_add_image:
			showImageChooser();
			break;
		case R.id.tv_see_his:
			// Only opens the history screen when the conversation has at least one reply;
			// otherwise a toast says no feedback was sent.
			if (new FeedbackAgent(this).getDefaultConversation().getReplyList().size() > 0) {
				startActivity(new Intent(this, FeedBackHistoryActivity.class));
			} else {
				Toast.makeText(this, "您未反馈过信息", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	private void submitFeedback() {
		if (TextUtils.isEmpty(feedbackEdit.getText().toString().trim())) {
			Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// Image compression starts asynchronously under a random "R"-prefixed name. The text reply
		// below is added and synced without waiting for it.
		if (hasImage && ImageCompressor.canCompress(this, imageUri)) {
			ImageCompressor.startCompress(this, imageUri, "R" + UUID.randomUUID().toString(), new FeedBackReplyHandler(this));
		}
		conversation.addUserReply(feedbackEdit.getText().toString().trim());
		FeedbackAgent fb = new FeedbackAgent(FeedBackActivity.this);
		fb.sync();
		// The contact is uploaded only when either edit field differs from the value loaded at
		// start.
		if (!oldPhone.equals(phoneEdit.getText().toString()) || !oldQq.equals(qqEdit.getText().toString())) {
			Map<String, String> contact = userInfo.getContact();
			// Falls back to a new map, so the phone and qq entries can always be written.
			if (contact == null) {
				contact = new HashMap<>();
			}
			contact.put("phone", phoneEdit.getText().toString());
			contact.put("qq", qqEdit.getText().toString());
			userInfo.setContact(contact);
			new FeedbackAgent(this).setUserInfo(userInfo);
			// The contact upload runs on its own thread, so the activity can finish right away.
			new Thread(new FeedBackSyncRunnable(this)).start();
		}
		// Success is reported and the screen closes as soon as the sync calls are made, without
		// waiting for any network result.
		Toast.makeText(this, "提交反馈成功", Toast.LENGTH_SHORT).show();
		finish();
	}

	@SuppressWarnings("deprecation")
	private void showImageChooser() {
		// With no image yet, a full-width dialog offers three buttons that choose the source or
		// cancel; with an image, tapping opens the preview.
		if (!hasImage) {
			final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
			dialog.setCanceledOnTouchOutside(true);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.dialog_picture_choose, null);
			// Full width, height fitted to the buttons.
			dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			Window dialogWindow = dialog.getWindow();
			dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);

			((Button) view.findViewById(R.id.main_tab_retroaction)).setOnClickListener(new PictureChooseFeedbackClickListener(this, dialog));
			((Button) view.findViewById(R.id.main_tab_exit)).setOnClickListener(new FeedBackCameraClickListener(this, dialog));
			((Button) view.findViewById(R.id.main_tab_cancel)).setOnClickListener(new FeedBackCancelClickListener(this, dialog));
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.x = 0;
			// Offsets the dialog window vertically by the full display height.
			lp.y = getWindowManager().getDefaultDisplay().getHeight();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialog.onWindowAttributesChanged(lp);
			dialog.show();
		} else {
			// The preview gets a one-item list with selection index 0, plus a flag marking it as
			// opened from feedback.
			ArrayList<String> images = new ArrayList<>();
			images.add(imageUri.toString());
			Intent intent = new Intent(this, PreviewActivity.class);
			intent.putExtra("select", 0);
			intent.putExtra("images", images);
			intent.putExtra("feedback", true);
			Log.d("FeedBack", images.toString());
			startActivity(intent);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 101 takes the image URI from the result intent and shows it resized to
		// 400×400, with local thumbnail previews enabled.
		if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
			imageUri = data.getData();
			com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(imageUri).setLocalThumbnailPreviewsEnabled(true).setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(400, 400)).build();
			// Passing the old controller lets the drawee view reuse it instead of building a new
			// one.
			com.facebook.drawee.controller.AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setImageRequest(request)).setOldController(addImageView.getController())).build();
			addImageView.setController(controller);
			hasImage = true;
		} else if (requestCode == 100 && resultCode == RESULT_OK) {
			addImageView.setImageBitmap(BitmapUtils.processBitmap(this, FileUtils.getPath(this, imageUri)));
			hasImage = true;
		} else if (requestCode == 102 && resultCode == 1001) {
			hasImage = false;
			addImageView.setImageDrawable(getResources().getDrawable(R.drawable.fb_add_img));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Paired with the restore in onCreate, so imageUri survives the activity being destroyed
		// and recreated.
		outState.putParcelable("imageUri", imageUri);
	}
}
