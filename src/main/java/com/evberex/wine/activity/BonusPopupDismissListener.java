/*
 * Restores the closed arrow image whenever the filter popup is dismissed, for any reason, undoing
 * the open image set by BonusExpandClickListener.
 */
package com.evberex.wine.activity;

import android.widget.PopupWindow;

import com.evberex.wine.R;

class BonusPopupDismissListener implements PopupWindow.OnDismissListener {
    final BonusActivity activity;

    BonusPopupDismissListener(BonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.typeArrow.setImageResource(R.drawable.checkmore_close);
    }
}
