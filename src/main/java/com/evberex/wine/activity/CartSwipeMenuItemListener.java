/*
 * Handles taps on a cart row's swipe menu. Index 0, the delete item from CartSwipeMenuCreator,
 * asks for confirmation before anything is removed.
 */
package com.evberex.wine.activity;

import android.support.v7.app.AlertDialog;

import com.evberex.wine.R;
import com.evberex.wine.view.swipemenulistview.MenuItemClickListener;
import com.evberex.wine.view.swipemenulistview.SwipeMenu;

class CartSwipeMenuItemListener implements MenuItemClickListener {
    final CartActivity activity;

    CartSwipeMenuItemListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // Only the positive button starts the deletion through CartDeleteConfirmListener.
                // Cancel has no listener and just closes, and other indexes do nothing.
                new AlertDialog.Builder(this.activity).setMessage("确定要删除此商品么？").setPositiveButton("确定", new CartDeleteConfirmListener(this, position)).setNegativeButton(R.string.cancel, null).create().show();
                break;
            default:
                break;
        }
    }
}
