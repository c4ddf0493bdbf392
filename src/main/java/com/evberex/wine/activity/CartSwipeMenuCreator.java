/*
 * Builds the swipe menu for each cart row with a single delete item. CartSwipeMenuItemListener
 * treats index 0 as that item, so adding items before it would change which index deletes.
 */
package com.evberex.wine.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.evberex.wine.util.DensityUtils;
import com.evberex.wine.view.swipemenulistview.MenuCreator;
import com.evberex.wine.view.swipemenulistview.SwipeMenu;
import com.evberex.wine.view.swipemenulistview.SwipeMenuItem;

class CartSwipeMenuCreator implements MenuCreator {
    final CartActivity activity;

    CartSwipeMenuCreator(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        SwipeMenuItem delItem = new SwipeMenuItem(this.activity.getApplicationContext());
        delItem.setBackground(new ColorDrawable(Color.parseColor("#a70e2e")));
        // The 90dp width goes through DensityUtils.dip2px and is truncated to an int pixel width.
        delItem.setWidth((int) DensityUtils.dip2px(this.activity, 90.0f));
        delItem.setTitle("删除");
        delItem.setTitleColor(-1);
        delItem.setTitleSize(18);
        menu.addMenuItem(delItem);
    }
}
