/*
 * Dismiss listener for the integral screen's popup. When the popup closes, both arrow icons go
 * back to the closed image, so neither stays in its open state.
 */
package com.evberex.wine.activity;

import android.widget.PopupWindow;

import com.evberex.wine.R;

class IntegralPopupDismissListener implements PopupWindow.OnDismissListener {

    private final IntegralActivity activity;

    IntegralPopupDismissListener(IntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.typeArrow.setImageResource(R.drawable.checkmore_close);
        activity.chooseArrow.setImageResource(R.drawable.checkmore_close);
    }
}
