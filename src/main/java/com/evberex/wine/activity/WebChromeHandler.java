/*
 * Feeds page titles and load progress from the WebView into the web screen's toolbar title and
 * progress display.
 */
package com.evberex.wine.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeHandler extends WebChromeClient {
    final WebviewActivity activity;

    WebChromeHandler(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title that the URL ends with, such as the URL itself, is skipped so no raw address
        // shows as the heading.
        if (!view.getUrl().endsWith(title)) {
            // After a failed load, the failure text replaces any title that arrives.
            if (activity.isShowFailed) {
                activity.toolbar_center_title.setText("加载失败");
            } else {
                activity.toolbar_center_title.setText(title);
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // progress is the 0 to 100 value the WebView reports.
        activity.updateProgress(progress);
    }

}
