/*
 * Callbacks for tapping or long-pressing a card, given its view, its item and its list position.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.BannerItem;

public interface HomeWineItemActionListener {
    public void onItemClick(View view, BannerItem item, int position);
    public void onItemLongClick(View view, BannerItem item, int position);
}
