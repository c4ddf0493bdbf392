/*
 * Plain field bag for one order item row's views, filled in by whoever creates it.
 */
package com.evberex.wine.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Order item holder
 */
class OrderItemHolder {
    RelativeLayout container;
    ImageView image;
    TextView title;
    TextView subtitle;
}
