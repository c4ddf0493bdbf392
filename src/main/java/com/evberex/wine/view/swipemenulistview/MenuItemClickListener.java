package com.evberex.wine.view.swipemenulistview;

/**
 * Told which menu item (index, in the order they were added) was tapped in which row (position).
 */
public interface MenuItemClickListener {
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}
