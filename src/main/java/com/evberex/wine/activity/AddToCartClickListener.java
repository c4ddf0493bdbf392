/*
 * Click handler bound to one order item. A click hands that item's detail URL to the app-wide
 * router, which decides what opens.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.config.AppRouter;
import com.evberex.wine.model.OrderItem;

class AddToCartClickListener implements View.OnClickListener {
    final OrderItem item;
    final UserOrderInfoActivity activity;

    AddToCartClickListener(UserOrderInfoActivity activity, OrderItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
	    AppRouter.getInstance().open(item.getDetailUrl());
    }
}
