/*
 * WebView that applies the same settings from every constructor. These settings allow file access
 * and support zoom without built-in controls. They also disable the HTTP cache and the app cache,
 * enable DOM storage, fix text zoom and tag the user agent with the app version. The activity and
 * error URL setters only store their values.
 */
package com.evberex.wine.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evberex.wine.net.HttpUtils;

public class CustomWebView extends WebView {

	private Activity currentActiviy;
	private String errorUrl;

	public void setCurrentActiviy(Activity currentActiviy) {
		this.currentActiviy = currentActiviy;
	}
	public void setErrorUrl(String errorUrl) {
		this.errorUrl = errorUrl;
	}

	public CustomWebView(Context context) {
		super(context);
		initSettings();
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSettings();
	}

	public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSettings();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initSettings() {
		requestFocusFromTouch();
		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		getSettings().setAllowFileAccess(true);
		getSettings().setSupportZoom(true);
		getSettings().setBuiltInZoomControls(false);
		getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Keeps the stock agent string and appends "|" and the app version from HttpUtils, so
		// every request carries the version.
		getSettings().setUserAgentString(getSettings().getUserAgentString() + "|" + HttpUtils.getAppVersion(getContext()));
		getSettings().setDomStorageEnabled(true);
		getSettings().setAppCacheEnabled(false);
		// Fixed at 100 so the system font size setting does not scale page text.
		getSettings().setTextZoom(100);
	}
}
