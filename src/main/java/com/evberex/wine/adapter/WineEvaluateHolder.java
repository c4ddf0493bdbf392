/*
 * Caches the views of one evaluate row once per holder: the image, two name fields, the price, the
 * recommendation badge and the tappable recommend area. This way WineEvaluateAdapter's bind only
 * sets content and listeners.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;

/**
 * The holder of wine evaluate
 */
class WineEvaluateHolder extends RecyclerView.ViewHolder {

    final WineEvaluateAdapter adapter;
    TextView cName;
    TextView eName;
    TextView price;
    /**
     * The badge is shown or hidden per item, and its background alpha is set again on each bind.
     */
    TextView recommendBadge;
    View recommendLayout;
    SimpleDraweeView image;

    public WineEvaluateHolder(WineEvaluateAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.recommendBadge = (TextView) view.findViewById(R.id.tvGoodStatus);
        this.image = (SimpleDraweeView) view.findViewById(R.id.sdvWineEvaItemIcon);
        this.cName = (TextView) view.findViewById(R.id.tvWineEvaItemCName);
        this.eName = (TextView) view.findViewById(R.id.tvWineEvaItemEName);
        this.price = (TextView) view.findViewById(R.id.tvWineEvaItemPrice);
        this.recommendLayout = view.findViewById(R.id.layoutWineRecommend);
    }
}
