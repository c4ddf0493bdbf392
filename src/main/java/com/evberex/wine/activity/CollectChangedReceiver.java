/*
 * Broadcast receiver that keeps the filter result list in step with collect changes made
 * elsewhere. On the collect-changed action it reads the item id and the new flag, and hands them
 * to the list adapter's updateCollect.
 */
package com.evberex.wine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CollectChangedReceiver extends BroadcastReceiver {

    private final FilterResultActivity activity;

    CollectChangedReceiver(FilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "com.evberex.wine.collect_changed":
                String gid = intent.getStringExtra("gid");
                // A missing extra reads as false, which means not collected.
                boolean collect = intent.getBooleanExtra("collect", false);
                activity.adapter.updateCollect(gid, collect);
                break;
        }
    }
}
