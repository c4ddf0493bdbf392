/*
 * Receives the scene name posted after the thumbnail download and runs sendToWeChat on the
 * handler's thread.
 */
package com.evberex.wine.share;

import android.os.Handler;
import android.os.Message;

class ShareHandler extends Handler {
	final ShareDialog dialog;
	
	ShareHandler(ShareDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void handleMessage(Message msg) {
	  	super.handleMessage(msg);
	  	String scene = (String)msg.obj;
	  	dialog.sendToWeChat(scene);
	}
}
