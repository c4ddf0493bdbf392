/*
 * Plain field holder for the views of a checkable wine row; it has no behaviour of its own, and
 * whoever inflates the row fills it in.
 */
package com.evberex.wine.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class CheckableWineHolder {
    CheckBox checkBox;
    SimpleDraweeView image;
    TextView cnName;
    TextView nameEn;
    TextView volume;
    TextView price;
    TextView remain;
    ImageView badge;
    ImageView arrow;
    TextView status;
}
