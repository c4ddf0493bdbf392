/*
 * When the collect_changed broadcast arrives, reloads the collection list from the first page. It
 * resets pageIndex, clears and redraws the list, then calls loadCollects.
 */
package com.evberex.wine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CollectReloadReceiver extends BroadcastReceiver {

    final CollectActivity activity;

    CollectReloadReceiver(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the collect_changed action is handled; any other action falls through and does
        // nothing.
        switch (action) {
            case "com.evberex.wine.collect_changed":
                activity.pageIndex = 0;
                activity.collects.clear();
                activity.collectAdapter.notifyDataSetChanged();
                activity.loadCollects();
                break;
        }
    }
};
