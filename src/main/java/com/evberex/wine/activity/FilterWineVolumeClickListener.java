/*
 * Click handler bound to one volume option. It passes false, the clicked view and the volume
 * string to onVolumeSelected, then records an event.
 */
package com.evberex.wine.activity;

import android.view.View;

class FilterWineVolumeClickListener implements View.OnClickListener {

    private final FilterWineActivity activity;
    private final String volume;

    FilterWineVolumeClickListener(FilterWineActivity activity, String volume) {
        this.activity = activity;
        this.volume = volume;
    }

    @Override
    public void onClick(View v) {
        activity.onVolumeSelected(false, v, volume);
        activity.onUmengEvent("102_FilterWine_Volume_Click", "容量点击");
    }
}
