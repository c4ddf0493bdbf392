/*
 * Caches the image and title views of one variety row once per holder, so VarietyOrderAdapter's
 * bind only sets content; the title shows the English name and the caption together.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;

/**
 * Variety order holder
 */
class VarietyOrderHolder extends RecyclerView.ViewHolder {
    final VarietyOrderAdapter adapter;
    SimpleDraweeView image;
    TextView title;

    public VarietyOrderHolder(VarietyOrderAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.image = (SimpleDraweeView) view.findViewById(R.id.sdvVarietyOrder);
        this.title = (TextView) view.findViewById(R.id.tvVarietyTitle);
    }
}
