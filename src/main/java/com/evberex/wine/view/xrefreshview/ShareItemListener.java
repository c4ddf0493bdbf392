package com.evberex.wine.view.xrefreshview;

import android.app.Activity;

/**
 * Share listener the wine list screens hand to their list adapter.
 */
public class ShareItemListener {
    final Activity activity;

    public ShareItemListener(Activity activity) {
        this.activity = activity;
    }
}
