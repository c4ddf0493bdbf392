/*
 * Plain holder for one collection row's views, stored as the row's tag by CollectWineAdapter.
 */
package com.evberex.wine.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class CollectWineViewHolder {

    TextView status;
    TextView nameCn;
    TextView nameEn;
    TextView volume;
    TextView price;
    TextView remain;
    SimpleDraweeView image;
}
