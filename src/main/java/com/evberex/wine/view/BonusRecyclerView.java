/*
 * Splits vertical drags between a grid list and the BonusScrollView that contains it. While the
 * parent is still within its scroll range, the list handles touches normally. Past that range, the
 * list decides from the drag direction and its top position whether the parent may intercept.
 * setParent must be given the enclosing BonusScrollView before touches arrive, and the layout
 * manager must be a GridLayoutManager.
 */
package com.evberex.wine.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BonusRecyclerView extends RecyclerView {

    private int lastTouchY;
    private BonusScrollView scrollView;

    public BonusRecyclerView(Context context) {
        super(context);
    }

    public BonusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BonusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // With no parent, or with the parent still inside its range, interception is left entirely
        // to RecyclerView.
        if (scrollView == null || scrollView.isInScrollRange()) {
            return super.onInterceptTouchEvent(e);
        } else if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = (int) e.getY();
            // A press past the range blocks the parent from intercepting, so the list gets the
            // gesture. Lifting the finger restores the parent.
            setParentScrollAble(false);
            return super.onInterceptTouchEvent(e);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            setParentScrollAble(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean rs = false;
        if (scrollView.isInScrollRange()) {
            rs =super.onTouchEvent(e);
        } else {
            View child = getChildAt(0);
            if (scrollView == null) {
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                // This is the current finger y rather than a delta. It is compared with lastTouchY
                // to find the direction.
                int deltaY = (int) e.getY();
                int offset = 0;
                if (child != null) {
                    Rect recyclerViewLocalRect = new Rect();
                    child.getLocalVisibleRect(recyclerViewLocalRect);
                    offset = recyclerViewLocalRect.top;
                }
                // Position 0, or -1 for an empty list, counts as being at the top.
                boolean isTop = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition() <= 0;
                // A growing y means the finger moves down, pulling the list toward its start.
                if (lastTouchY < deltaY) {
                    // 列表已到顶部时把滑动交还给外层
                    if (offset <= 0 && isTop) {
                        setParentScrollAble(true);
                        // Returns without passing the move to the RecyclerView and without
                        // updating lastTouchY, so the parent alone can take this drag.
                        return rs;
                    }
                    setParentScrollAble(false);
                } else if (lastTouchY > deltaY) {
                    setParentScrollAble(false);
                }
                lastTouchY = deltaY;
            }
            rs= super.onTouchEvent(e);
        }
        return rs;
    }

    private void setParentScrollAble(boolean able) {
      // Allowing the parent to scroll means withdrawing the disallow-intercept request, hence the
      // negation.
      scrollView.requestDisallowInterceptTouchEvent(!able);
    }

    public void setParent(BonusScrollView scrollView) {
        this.scrollView = scrollView;
    }


}
