package com.evberex.wine.activity;

import android.view.View;
import android.widget.AdapterView;

import com.evberex.wine.config.AppRouter;
import com.evberex.wine.model.CartItemBean;

/**
 * Opens the detail URL of a tapped cart row through AppRouter, after setting CartActivity's
 * needsRefresh flag to true.
 */
class CartItemClickListener implements AdapterView.OnItemClickListener {
    final CartActivity activity;

    CartItemClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object comes from the list's adapter through getItemAtPosition.
        CartItemBean item = (CartItemBean) parent.getItemAtPosition(position);
        this.activity.needsRefresh = true;
        AppRouter.getInstance().openUrl(item.getDetailUrl());
    }
}
