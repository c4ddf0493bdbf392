/*
 * Opens the bonus filter popup after switching the arrow icon to its open image.
 * BonusPopupDismissListener switches the icon back.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.R;

class BonusExpandClickListener implements View.OnClickListener {
    final BonusActivity activity;

    BonusExpandClickListener(BonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.typeArrow.setImageResource(R.drawable.checkmore_open);
        this.activity.showFilterPopup();
    }
}
