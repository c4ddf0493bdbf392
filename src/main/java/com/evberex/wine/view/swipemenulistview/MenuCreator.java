package com.evberex.wine.view.swipemenulistview;

/**
 * Fills the swipe menu of a row.
 */
public interface MenuCreator {
    void createMenu(SwipeMenu menu);
}
