/*
 * Caches the icon, title and subtitle views of one wine type row once per holder, keeping a
 * back-reference to WineTypeAdapter, so binding only sets the image and text.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;

/**
 * The holder of wine type
 */
class WineTypeHolder extends RecyclerView.ViewHolder {

    final WineTypeAdapter adapter;
    SimpleDraweeView image;
    TextView subtitle;
    TextView title;

    public WineTypeHolder(WineTypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.image = (SimpleDraweeView) view.findViewById(R.id.sdv_wine_type_icon);
        this.title = (TextView) view.findViewById(R.id.tv_wine_type_title);
        this.subtitle = (TextView) view.findViewById(R.id.tv_wine_type_subtitle);
    }
}
