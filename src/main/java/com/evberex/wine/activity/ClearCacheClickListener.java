/*
 * On click, logs an event through SettingActivity.onUmengEvent, empties Fresco's image caches and
 * then shows the clear_cache string as a snack message.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.R;

class ClearCacheClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    ClearCacheClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_Account_Clear_Cache",
                "账户页清除缓存");
        // Clears both the memory and disk caches of the Fresco image pipeline before the
        // confirmation is shown.
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearCaches();

        activity.snack(activity.getString(R.string.clear_cache));
    }
}
