package com.evberex.wine.adapter;

import android.view.View;
import android.view.ViewGroup;

class CartRowClickListener implements View.OnClickListener {
    final CartAdapter adapter;

    CartRowClickListener(CartAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * A tap anywhere in the checkbox's container clicks its first child, if that child is
     * clickable; the first child must stay the checkbox.
     */
    public void onClick(View view) {
        View child = ((ViewGroup) view).getChildAt(0);
        if (child.isClickable()) {
            child.performClick();
        }
    }
}
