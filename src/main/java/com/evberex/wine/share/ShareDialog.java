/*
 * Shows a bottom, full-width share sheet and sends a web page link to WeChat, either as a chat
 * message or as a Moments post. A click starts a ShareRunnable on a new thread, which downloads
 * the thumbnail into the shared thumbnail field. It then posts the scene name to ShareHandler. The
 * handler calls sendToWeChat on the thread that built the dialog, which builds the request and
 * sends it. shareToSession and shareToTimeline start the same path without the sheet being shown.
 */
package com.evberex.wine.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evberex.wine.R;
import com.evberex.wine.util.BitmapUtils;
import com.evberex.wine.util.StringUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ShareDialog extends Dialog implements android.view.View.OnClickListener{
	private IWXAPI wxApi;
	
	private View cancelView;
	private LinearLayout wechatLayout;
	private LinearLayout timelineLayout;
	private String webpageUrl;
	private String extraTag;
	private String title;
	private String description;
	private String thumbnailUrl;
	private String timelineTitle;
	private Bitmap thumbnail = null;
	/**
	 * Created during construction, so it uses the Looper of the thread that builds the dialog.
	 * sendToWeChat runs there.
	 */
	Handler handler = new ShareHandler(this);
	Context context;
	int layoutRes;
	
	public ShareDialog(Context context,int layoutRes,String title,String description,String thumbnailUrl,String webpageUrl,String timelineTitle){
		super(context , R.style.mystyle);
		this.context = context;
		this.layoutRes = layoutRes;
		this.title = title;
		this.description = description;
		this.thumbnailUrl = thumbnailUrl;
		this.webpageUrl = webpageUrl;
		this.timelineTitle = timelineTitle;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutRes);
		// Made here for the shown sheet. The shareTo methods create it lazily because they may run
		// before onCreate.
		wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
		
		cancelView = findViewById(R.id.share_cancel);
		wechatLayout = (LinearLayout)findViewById(R.id.wechat_layout);
		timelineLayout = (LinearLayout)findViewById(R.id.wechatground_layout);
		cancelView.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		timelineLayout.setOnClickListener(this);
		
		Window dialogWindow = getWindow();
		dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;// 新位置X坐标  
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度  
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度  
		onWindowAttributesChanged(lp);
		// 设置点击外围解散  
		setCanceledOnTouchOutside(true);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wechat_layout:
			com.umeng.analytics.MobclickAgent.onEvent(getContext(),"102_Share_By_WX", "点击微信分享");
			// The dialog is dismissed at once, but the share still finishes because the runnable
			// and handler hold the dialog.
			new Thread(new ShareRunnable(this,"WXSceneSession")).start();
			dismiss();
			break;
		case R.id.wechatground_layout:
			com.umeng.analytics.MobclickAgent.onEvent(getContext(),"102_Share_By_Timeline", "点击朋友圈分享");
			new Thread(new ShareRunnable(this,"WXSceneTimeline")).start();
			dismiss();
			break;
		case R.id.share_cancel:
			dismiss();
			break;

		default:
			break;
		}
	}
	private String makeTransactionId(String type) {
		// For "webpage" this gives "webpage" followed by the current milliseconds. A null type
		// gives the milliseconds alone.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	final void sendToWeChat(String scene){
		Bitmap icon = BitmapFactory.decodeResource(getContext().getResources() ,R.mipmap.ic_launcher);
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		Bitmap thumb = null;
		// If the download failed silently, decodeStream leaves thumbnail null, so the launcher
		// icon is used. Both images are forced to 150x150, whatever their aspect ratio.
		if (thumbnail != null) {
			thumb = Bitmap.createScaledBitmap(thumbnail, 150, 150, true);
		}else{
			thumb = Bitmap.createScaledBitmap(icon, 150, 150, true);
		} 
		
		// The source is recycled only when createScaledBitmap made a new bitmap. It can return the
		// same object when the size already matches, and recycling that would break thumbData.
		if(thumbnail != null && thumb != thumbnail)
			thumbnail.recycle();
		msg.thumbData = BitmapUtils.toByteArray(thumb , false);
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = makeTransactionId("webpage");
		req.message = msg;
		// The tag is joined with "|", giving for example "webpage<millis>|tag".
		if(!StringUtils.isEmpty(extraTag))
			req.transaction = req.transaction + "|" + extraTag;
		switch (scene) {
			case "WXSceneTimeline":
				// A Moments post with no timeline title falls back to the description as its
				// title.
				if (!StringUtils.isEmpty(timelineTitle)) {
					msg.title = timelineTitle;
				}else{
					msg.title = description;
				}
				msg.description = description;
		   		req.scene = SendMessageToWX.Req.WXSceneTimeline;
				break;
			case "WXSceneSession":
				msg.title = title;
				msg.description = description;
				req.scene = SendMessageToWX.Req.WXSceneSession;
				break;

			// For any other scene name, no title or scene is set on the request.
			default:
				break;
		}
		// The request is sent only when the WeChat app is installed. Otherwise a toast tells the
		// user it is missing.
		if(!wxApi.isWXAppInstalled()){
			 Toast.makeText(context , "您还未安装微信客户端" , Toast.LENGTH_SHORT).show();
		}else{
			wxApi.sendReq(req);
		}
	}
	
	/**
	 * Calling this before onCreate works because wxApi is created here when null.
	 */
	public void shareToSession(){
		if(wxApi == null)
			wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
		new Thread(new ShareRunnable(this,"WXSceneSession")).start();
	}
	public void shareToTimeline(){
		if(wxApi == null)
			wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
		new Thread(new ShareRunnable(this,"WXSceneTimeline")).start();
	}
	
	
	public void setExtraTag(String extraTag) {
		this.extraTag = extraTag;
	}
	
	/**
	 * Runs on the worker thread, so network I/O stays off the handler's thread. Whether the
	 * download works or throws an IOException, exactly one message with the scene is posted. On an
	 * IOException the launcher icon becomes the thumbnail.
	 */
	final void downloadThumbnail(String scene){
		try {
			InputStream in = new URL(thumbnailUrl).openStream();
			try {
				thumbnail = BitmapFactory.decodeStream(in);
			} finally {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
			Message msg = Message.obtain();
			msg.obj = scene;
			handler.sendMessage(msg);
		} catch (IOException e) {
			thumbnail = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher);
			Message msg = Message.obtain();
			msg.obj = scene;
			handler.sendMessage(msg);
		}
	}
	
	
}
