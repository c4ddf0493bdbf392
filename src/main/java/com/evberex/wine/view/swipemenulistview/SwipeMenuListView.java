/*
 * Wraps its adapter in SwipeMenuAdapter and handles row swipes in dispatchTouchEvent. A down
 * records the start point and the row under it. A move that is mostly horizontal and past the
 * touch slop becomes a swipe: it cancels normal list handling and scrolls that row by the finger's
 * offset. On up or cancel, the row snaps open if more than half its menu shows, otherwise closed.
 * openLayout tracks the single open row, and blocked makes a down that only closed a row swallow
 * the rest of its gesture.
 */
package com.evberex.wine.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows swipe left to show a menu made by the MenuCreator. A tap on a menu item
 * closes the row and calls the MenuItemClickListener with the row's position and the item's index.
 * While a row is open, a touch anywhere but on its menu only closes it.
 */
public class SwipeMenuListView extends ListView {
    /**
     * Read by SwipeMenuAdapter each time it builds a new row.
     */
    MenuCreator menuCreator;
    private MenuItemClickListener menuItemClickListener;
    /**
     * The row left open by the last swipe, or null. It is set when a swipe ends open and cleared
     * by closeMenu.
     */
    private SwipeMenuLayout openLayout;
    /**
     * Row under the current gesture's down, or null when that point is not on a SwipeMenuLayout.
     */
    private SwipeMenuLayout touchedLayout;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The row's scrollX at the down, so dragging an already open row continues from its current
     * offset.
     */
    private int startScroll;
    private boolean swiping;
    /**
     * Set when a down only closed the open row; the move, up and cancel of that gesture are then
     * consumed with no effect.
     */
    private boolean blocked;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed on unwrapped.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
    }

    public void setMenuCreator(MenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(MenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    final void closeMenu(SwipeMenuLayout layout) {
        layout.close();
        // openLayout is cleared only when this row is the open one, so closing some other row,
        // such as a rebound one, keeps the record.
        if (openLayout == layout) {
            openLayout = null;
        }
    }

    final void onMenuItemTap(SwipeMenuLayout layout, int index) {
        closeMenu(layout);
        if (menuItemClickListener != null) {
            // The position is the one SwipeMenuAdapter last bound to this row.
            menuItemClickListener.onMenuItemClick(layout.position, layout.menu, index);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                blocked = false;
                int position = pointToPosition((int) downX, (int) downY);
                // pointToPosition gives an adapter position, and child indexes start at the first
                // visible row.
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                touchedLayout = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
                // The down closes the open row if it lands on another row, or left of the open
                // row's menu. With right edge 1080 and a 300 px menu, any x below 780 closes.
                // Returning without calling super keeps the row's views from seeing the gesture.
                if (openLayout != null && (touchedLayout != openLayout
                        || downX < openLayout.getRight() - openLayout.getMenuWidth())) {
                    closeMenu(openLayout);
                    blocked = true;
                    return true;
                }
                startScroll = touchedLayout != null ? touchedLayout.getScrollX() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (blocked) {
                    return true;
                }
                float dx = ev.getX() - downX;
                // Example: with slop 16, dx -40 and dy 10 start a swipe, while dx -40 with dy 60
                // stays a vertical list scroll.
                if (!swiping && touchedLayout != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    if (getParent() != null) {
                        // The parent is asked not to take over the gesture while the row is being
                        // dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // The list and the row's views stop handling this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Dragging left makes dx negative, so the scroll grows: startScroll 0 and dx
                    // -120 give scrollMenu(120), which is clamped to the menu width.
                    touchedLayout.scrollMenu(startScroll - (int) dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (blocked) {
                    return true;
                }
                if (swiping) {
                    swiping = false;
                    // The snap threshold is half the menu: with a 300 px menu, scrollX 160 opens
                    // the row and 150 closes it.
                    if (touchedLayout.getScrollX() > touchedLayout.getMenuWidth() / 2) {
                        touchedLayout.open();
                        openLayout = touchedLayout;
                    } else {
                        closeMenu(touchedLayout);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
