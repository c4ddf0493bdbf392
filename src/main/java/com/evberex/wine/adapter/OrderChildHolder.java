package com.evberex.wine.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holder of one product row of an order (the child rows of OrderExpandableAdapter). Plain field
 * holder: getChildView looks up the views and fills the fields.
 */
class OrderChildHolder {
    SimpleDraweeView wineImage;
    TextView goodStatus;
    TextView cnName;
    TextView enName;
    TextView type;
    TextView price;
    TextView count;
    TextView totalPrice;
    TextView totalCount;
    TextView freight;
    TextView contactUs;
    TextView cancel;
    TextView pay;
    TextView logistics;
    TextView buyAgain;
    TextView delete;
    LinearLayout orderGroupLayout;
    LinearLayout childLayout;
}
