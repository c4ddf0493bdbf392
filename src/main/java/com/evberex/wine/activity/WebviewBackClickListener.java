/*
 * Finishes the web view activity on tap, closing the whole screen rather than stepping back
 * through page history.
 */
package com.evberex.wine.activity;

import android.view.View;

class WebviewBackClickListener implements View.OnClickListener {

    final WebviewActivity activity;

    WebviewBackClickListener(WebviewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
