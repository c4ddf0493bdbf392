/*
 * Page client for the web screen, built on the JavaScript bridge client. It refuses pages with
 * certificate errors and shows a close button once back history exists. When a page finishes, it
 * either shows the page or keeps the failure text, depending on isShowFailed, which
 * onReceivedError sets. After a successful load by a logged-in user, points passed in the
 * launching intent are shown once in a dialog and then removed from the intent.
 */
package com.evberex.wine.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.evberex.wine.view.WVJBWebViewClient;

class WebPageClient extends WVJBWebViewClient {
    final WebviewActivity activity;

    public WebPageClient(WebviewActivity activity, WebView webView) {
        // NoOpHandler is passed to the bridge client along with the WebView and this activity.
        super(webView, new NoOpHandler(activity), activity);
        this.activity = activity;
    }

    /**
     * Cancelling stops the load, and the user is given no way to proceed.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书校验失败时不继续加载
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Checked before the new URL loads, so it reflects history up to the current page.
        activity.showCloseButton(webView.canGoBack());
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.d("WebJS", "onPageStarted");
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        Log.d("WebJS", "onPageFinished");
        super.onPageFinished(view, url);
        // 通知控件
        activity.swiper.stopRefresh();
        // Once onReceivedError has set the flag, this branch is skipped and the title shows the
        // failure text instead.
        if (!activity.isShowFailed) {
            activity.fail_layout.setVisibility(View.GONE);
            activity.isShowFailed = false;
            webView.setVisibility(View.VISIBLE);
            activity.toolbar_center_title.setText(webView.getTitle());
            // Points are shown only to a logged-in user; a guest's intent keeps the extras.
            if (activity.accountManager.readAccount().isLoggedIn()) {
                // -1 marks that no points extra was given.
                if (activity.getIntent().getIntExtra("integral", -1) != -1) {
                    // For example, integral 20, maxLimit true and shareCount 3 are read from the
                    // intent and passed on; missing maxLimit and shareCount default to false and
                    // 0.
                    activity.showIntegralDialog(activity.getIntent().getIntExtra("integral", -1),
                            activity.getIntent().getBooleanExtra("maxLimit", false),
                            activity.getIntent().getIntExtra("shareCount", 0));
                    Log.d("maxLimit", "获取到的maxlimit的值：" + activity.getIntent().getBooleanExtra("maxLimit", false) + activity.getIntent().getIntExtra("shareCount", 0));
                    // 移除积分参数，防止再次弹出
                    activity.getIntent().removeExtra("integral");
                    activity.getIntent().removeExtra("maxLimit");
                    activity.getIntent().removeExtra("shareCount");
                }
            }
        } else {
            activity.toolbar_center_title.setText("加载失败");
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d("WebJS", "onReceivedError");
        // Hiding the WebView and setting the flag make onPageFinished and onReceivedTitle show the
        // failure text instead of the page title.
        webView.setVisibility(View.GONE);
        activity.isShowFailed = true;
        activity.fail_layout.setVisibility(View.VISIBLE);
        //通知控件
        activity.swiper.stopRefresh();
    }

}
