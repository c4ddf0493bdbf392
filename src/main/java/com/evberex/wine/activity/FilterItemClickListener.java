/*
 * Opens FilterResultActivity for a tapped entry of the alphabetical list, passing the item's id as
 * the origin extra. Long clicks are accepted but do nothing.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

import com.evberex.wine.adapter.OrderItemListener;
import com.evberex.wine.model.SortedItem;

class FilterItemClickListener implements OrderItemListener {
    final AlphaOrderActivity activity;

    FilterItemClickListener(AlphaOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, SortedItem item, int position) {
        Intent intent = new Intent();
        intent.putExtra("origin", item.getId());
        intent.setClass(activity, FilterResultActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, SortedItem item, int position) {

    }

}
