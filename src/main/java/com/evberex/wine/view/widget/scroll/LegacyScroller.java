/*
 * Adapts android.widget.Scroller to the BaseScroller methods, forwarding each call unchanged.
 * Callers drive the animation by calling computeScrollOffset and then reading getCurrX and
 * getCurrY.
 */
package com.evberex.wine.view.widget.scroll;

import android.content.Context;
import android.widget.Scroller;

/**
 * 传统的滑动控制
 * 如上所述,Scroller不能自己实现滚动而是提供一些方法来获取滚动偏移量
 * 我们需要在View的computeScroll方法中获取这个偏移量
 */
public class LegacyScroller extends BaseScroller {

    private final Scroller scroller;

    public LegacyScroller(Context cotnext) {
        scroller = new Scroller(cotnext);
    }

//    是否需要进行滑动。  计算偏移量
    @Override
    public boolean computeScrollOffset() {
        // Returns false once the animation has ended; the current position is updated only by this
        // call.
        return scroller.computeScrollOffset();
    }

//    滑动事件
    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Scroller has no overscroll, so overX and overY are ignored and the fling ends within the
        // min and max bounds.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

//    停止滑动
    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

//    监听滑动的模块是否结束 布尔
    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

//    当前的X坐标
    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }
//    当前的Y坐标
    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

}
