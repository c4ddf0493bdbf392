/*
 * Runs the thumbnail download for one scene on the worker thread it is started on.
 */
package com.evberex.wine.share;

class ShareRunnable implements Runnable {
	final ShareDialog dialog;
	private String scene;
	
	public ShareRunnable(ShareDialog dialog , String scene){
		this.dialog = dialog;
		this.scene = scene;
	}
	@Override
	public void run() {
		dialog.downloadThumbnail(scene);
	}
}
