/*
 * Reloads ChooseWineActivity's collections tab when a collect_changed broadcast arrives while that
 * tab, Type 1, is showing.
 */
package com.evberex.wine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CollectChangeReceiver extends BroadcastReceiver {
    final ChooseWineActivity activity;

    CollectChangeReceiver(ChooseWineActivity chooseWineActivity) {
        this.activity = chooseWineActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.activity.Type == 1 && intent.getAction().equals("com.evberex.wine.collect_changed")) {
            // Type is set to -1 first, so it no longer equals 1 when switchTab(1) runs.
            this.activity.Type = -1;
            this.activity.switchTab(1);
        }
    }
}
