/*
 * Caches every view of one wine tile, found by id once per holder. ShowWineAdapter.bindHolder can
 * then set the margins, cover, names, prices, badge and collect icon and attach listeners on each
 * rebind.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;

class ShowWineViewHolder extends RecyclerView.ViewHolder {
    final ShowWineAdapter adapter;
    SimpleDraweeView coverView;
    TextView cnNameView;
    TextView enNameView;
    TextView priceView;
    // 收藏
    ImageView collectView;
    // 预售、限量
    ImageView stateView;
    // 数量状态
    TextView numberStateView;
    // 原价
    TextView realPriceView;
    // 布局
    RelativeLayout layout;

    public ShowWineViewHolder(ShowWineAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // This root layout gets new margin params from the adapter on every bind.
        layout = (RelativeLayout) itemView.findViewById(R.id.layoutShowWine);
        stateView = (ImageView) itemView.findViewById(R.id.wineState);
        collectView = (ImageView) itemView.findViewById(R.id.wineCollect);
        coverView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_show_wine_view);
        cnNameView = (TextView) itemView.findViewById(R.id.tv_show_wine_cnname);
        enNameView = (TextView) itemView.findViewById(R.id.tv_show_wine_enname);
        priceView = (TextView) itemView.findViewById(R.id.tv_show_wine_price);
        // Shown with a strike-through only when the wine has a nonzero original price.
        realPriceView = (TextView) itemView.findViewById(R.id.tv_show_wine_realprice);
        // The adapter hides this view on every bind.
        numberStateView = (TextView) itemView.findViewById(R.id.tv_show_number_state);
    }
}
