package com.evberex.wine.view.xrefreshview;

import android.app.Activity;

/**
 * Header click listener the invite detail screen hands to its list adapter.
 */
public class HeaderItemClickListener {
    public HeaderItemClickListener(Activity activity) {
    }
}
