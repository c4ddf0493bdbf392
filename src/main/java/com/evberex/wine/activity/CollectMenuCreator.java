/*
 * Builds each collection row's swipe menu with a single cancel item, which CollectMenuItemListener
 * handles as index 0.
 */
package com.evberex.wine.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.evberex.wine.util.DisplayUtil;
import com.evberex.wine.view.swipemenulistview.MenuCreator;
import com.evberex.wine.view.swipemenulistview.SwipeMenu;
import com.evberex.wine.view.swipemenulistview.SwipeMenuItem;

class CollectMenuCreator implements MenuCreator {
    final CollectActivity activity;

    CollectMenuCreator(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override
    public void createMenu(SwipeMenu swipeMenu) {
        SwipeMenuItem swipeMenuItem = new SwipeMenuItem(this.activity.getApplicationContext());
        swipeMenuItem.setBackground(new ColorDrawable(Color.parseColor("#a70e2e")));
        // The 90 dp width is converted to pixels for the screen density.
        swipeMenuItem.setWidth((int) DisplayUtil.dp2px(this.activity, 90.0f));
        swipeMenuItem.setTitle("取消");
        // -1 as an ARGB int is opaque white.
        swipeMenuItem.setTitleColor(-1);
        swipeMenuItem.setTitleSize(18);
        swipeMenu.addMenuItem(swipeMenuItem);
    }
}
