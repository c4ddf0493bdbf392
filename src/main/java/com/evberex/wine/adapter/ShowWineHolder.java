/*
 * Holds the views of one wine card. They are looked up once when the holder is made, so
 * HomeWineAdapter.bindHolder only has to set values on each rebind.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;

/**
 * Each lookup is cast to the type bindHolder expects. An id that resolves to a different kind of
 * view throws ClassCastException while the holder is being built.
 */
class ShowWineHolder extends RecyclerView.ViewHolder{
    final HomeWineAdapter adapter;
    RelativeLayout itemLayout;
    SimpleDraweeView wineImage;
    TextView cnNameText;
    TextView enNameText;
    TextView priceText;
    TextView realPriceText;
    /**
     * This view is looked up here, but HomeWineAdapter.bindHolder only ever hides it.
     */
    TextView stateText;
    ImageView stateIcon;
    ImageView collectIcon;
    public ShowWineHolder(HomeWineAdapter adapter, View view){
        super(view);
        this.adapter = adapter;
        this.itemLayout = (RelativeLayout) view.findViewById(R.id.layoutShowWine);
        this.wineImage = (SimpleDraweeView) view.findViewById(R.id.sdv_show_wine_view);
        this.cnNameText = (TextView) view.findViewById(R.id.tv_show_wine_cnname);
        this.enNameText = (TextView) view.findViewById(R.id.tv_show_wine_enname);
        this.priceText = (TextView) view.findViewById(R.id.tv_show_wine_price);
        this.realPriceText = (TextView) view.findViewById(R.id.tv_show_wine_realprice);
        this.stateText = (TextView) view.findViewById(R.id.tv_show_number_state);
        this.stateIcon = (ImageView) view.findViewById(R.id.wineState);
        this.collectIcon = (ImageView) view.findViewById(R.id.wineCollect);
    }
}
