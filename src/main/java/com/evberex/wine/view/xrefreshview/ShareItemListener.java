package com.evberex.wine.view.xrefreshview;

import android.app.Activity;

/**
 * Share listener the wine list screens hand to their list adapter.
 */
public class ShareItemListener {
    public ShareItemListener(Activity activity) {
    }
}
