/*
 * The row scrolls itself with scrollTo, so scrollX runs from 0 when closed to the menu strip's
 * measured width when fully open. SwipeMenuListView moves it through scrollMenu, open and close.
 * The buttons are built once, in the constructor, from the SwipeMenu's items; each gets a
 * MenuItemTapListener carrying its index in that list.
 */
package com.evberex.wine.view.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of SwipeMenuListView: the adapter's view, with the menu buttons laid out just right of
 * it. Scrolling the row to the left shows the menu.
 */
class SwipeMenuLayout extends ViewGroup {
    final SwipeMenu menu;
    final LinearLayout menuView;
    /**
     * Always the first child. setContentView replaces it when the adapter returns a different
     * view.
     */
    View contentView;
    /**
     * Adapter position of the item this row shows, written by SwipeMenuAdapter on every bind.
     */
    int position;

    SwipeMenuLayout(View contentView, SwipeMenu menu, SwipeMenuListView listView) {
        super(listView.getContext());
        this.menu = menu;
        menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackgroundDrawable(item.background);
            button.setText(item.title);
            button.setTextColor(item.titleColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            button.setOnClickListener(new MenuItemTapListener(listView, this, i));
            // Each button is item.width pixels wide and as tall as the strip, so the strip's width
            // is the sum of the items' widths.
            menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
        }
        addView(menuView);
        setContentView(contentView);
    }

    final void setContentView(View view) {
        if (view != contentView) {
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = view;
            // Index 0 keeps the content first, with the menu strip after it.
            addView(view, 0);
        }
    }

    final int getMenuWidth() {
        // Measured width, so it is 0 until the first measure, and open and scrollMenu have no
        // effect before then.
        return menuView.getMeasuredWidth();
    }

    /**
     * Shows x pixels of the menu (0 to the menu width).
     */
    final void scrollMenu(int x) {
        // The scroll is clamped to the menu: with a 300 px menu, 420 becomes 300 and -50 becomes
        // 0.
        scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
    }

    final void open() {
        scrollTo(getMenuWidth(), 0);
    }

    final void close() {
        scrollTo(0, 0);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        // The content decides the row height. The strip gets an unconstrained width and exactly
        // that height, so its buttons fill the row from top to bottom.
        int height = contentView.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(resolveSize(contentView.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        // The strip sits past the right edge, from width to width plus its own width, and shows
        // only as the row scrolls left.
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
    }
}
