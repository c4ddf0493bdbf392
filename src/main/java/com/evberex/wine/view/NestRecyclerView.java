/*
 * Pauses an AutoScrollViewPager's automatic paging while a finger is down on this list and resumes
 * it on release. setAutoScrollViewPager must be called before the first touch. Size changes are
 * only logged.
 */
package com.evberex.wine.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.evberex.wine.view.autoviewpager.AutoScrollViewPager;

public class NestRecyclerView extends RecyclerView {
    private AutoScrollViewPager autoScrollViewPager;

    public NestRecyclerView(Context context) {
        super(context);
    }

    public NestRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // With the masked action, a second finger's POINTER_DOWN or POINTER_UP matches neither
        // branch and leaves the pager as it is.
        int action = MotionEventCompat.getActionMasked(e);
       if(action == MotionEvent.ACTION_DOWN){
           autoScrollViewPager.stopAutoScroll();
       }else if(action == MotionEvent.ACTION_UP)
       {
           // Only ACTION_UP restarts paging, so a gesture that ends in ACTION_CANCEL leaves it
           // stopped.
           autoScrollViewPager.startAutoScroll();
       }
        // The event is always dispatched normally afterwards, so the list's own scrolling is
        // unchanged.
        return super.dispatchTouchEvent(e);
    }

    public void setAutoScrollViewPager(AutoScrollViewPager autoScrollViewPager) {
        this.autoScrollViewPager = autoScrollViewPager;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("nestrecycle","新的宽:"+w+"新的高:"+h+"旧的宽:"+oldw+"旧的高:"+oldh);
    }
}
