/*
 * Switches the VIP club level to the one stored in the clicked view's Integer tag. Tapping the
 * level that is already selected does nothing.
 */
package com.evberex.wine.activity;

import android.view.View;

class TabSelectListener implements View.OnClickListener {
    final VIPClubActivity activity;

    TabSelectListener(VIPClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int id = (Integer) view.getTag();
        if (id != activity.selectedLevel) {
            activity.selectLevel(id);
        }
    }
}
