/*
 * Click listener of one swipe-menu button. It keeps the row's layout and the button's index and
 * passes both to SwipeMenuListView.onMenuItemTap, which closes the row and notifies the listener.
 */
package com.evberex.wine.view.swipemenulistview;

import android.view.View;

class MenuItemTapListener implements View.OnClickListener {
    final SwipeMenuListView listView;
    final SwipeMenuLayout layout;
    final int index;

    MenuItemTapListener(SwipeMenuListView listView, SwipeMenuLayout layout, int index) {
        this.listView = listView;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        listView.onMenuItemTap(layout, index);
    }
}
