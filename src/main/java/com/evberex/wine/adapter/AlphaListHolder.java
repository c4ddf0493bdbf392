/*
 * Holds the image and four text views of one alphabetical order row, looked up once when the
 * holder is created so that binding only sets content.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;

/**
 * Order item holder
 */
class AlphaListHolder extends RecyclerView.ViewHolder {
    final AlphaOrderAdapter adapter;
    SimpleDraweeView image;
    TextView enTitle;
    TextView info;
    TextView status;
    TextView title;

    public AlphaListHolder(AlphaOrderAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.image = (SimpleDraweeView) view.findViewById(R.id.sdvAlphaOrder);
        this.title = (TextView) view.findViewById(R.id.tvAlphaTitle);
        this.enTitle = (TextView) view.findViewById(R.id.tvAlphaEnTitle);
        this.info = (TextView) view.findViewById(R.id.tvAlphaInfo);
        // AlphaSelectClickListener compares a clicked view's id with this status view's id to
        // decide whether to toggle the row's info.
        this.status = (TextView) view.findViewById(R.id.tvAlphaStatus);
    }
}
