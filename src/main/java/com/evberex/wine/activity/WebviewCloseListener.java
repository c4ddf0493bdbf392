/*
 * Finishes the web view activity on tap, so the screen closes without any further handling here.
 */
package com.evberex.wine.activity;

import android.view.View;

class WebviewCloseListener implements View.OnClickListener {

    final WebviewActivity activity;

    WebviewCloseListener(WebviewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
