/*
 * Implements BaseScroller on android.widget.OverScroller, forwarding each call and passing the
 * overscroll distances through to fling. The scroller is protected so subclasses such as
 * IcsScroller can call it directly.
 */
package com.evberex.wine.view.widget.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

/**
 * 封装OverScroller
 */
@TargetApi(9)
public class OverScrollerWrapper extends BaseScroller {
    protected final OverScroller scroller;

    public OverScrollerWrapper(Context context) {//构造函数
        scroller = new OverScroller(context);
    }

    /**
     * While set, the next computeScrollOffset advances one extra step and clears the flag, so the
     * returned value comes from the second call.
     */
    private boolean flingPending = false;
//    计算偏移量
    @Override
    public boolean computeScrollOffset() {
//        fling生效
        if (flingPending){
            scroller.computeScrollOffset();
            flingPending = false;
        }
        // Returns false once the animation has ended.
        return scroller.computeScrollOffset();
    }
//惯性滑动
    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // overX and overY let the fling run up to that many pixels past the bounds before it
        // springs back.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }
//    滑动是否结束
    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }
//    X
    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }
//Y
    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }
}
