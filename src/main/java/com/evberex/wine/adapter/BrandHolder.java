package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;

/**
 * Row views are found once per inflated row. BrandOrderAdapter sets the image aspect ratio and
 * the info line limits on every bind.
 */
class BrandHolder extends RecyclerView.ViewHolder {
    final BrandOrderAdapter adapter;
    SimpleDraweeView image;
    TextView name;
    TextView info;
    TextView status;

    public BrandHolder(BrandOrderAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.image = (SimpleDraweeView) view.findViewById(R.id.sdvBrandOrder);
        this.name = (TextView) view.findViewById(R.id.tvBrandTitle);
        this.info = (TextView) view.findViewById(R.id.tvBrandInfo);
        this.status = (TextView) view.findViewById(R.id.tvBrandStatus);
    }
}
