/*
 * Declares the scroller operations as abstract methods only: starting a fling within min/max
 * bounds plus overscroll room, stepping it, stopping it and reading the current position.
 */
package com.evberex.wine.view.widget.scroll;

/**
 * Common face of the scroller implementations (Scroller or OverScroller).
 */
public abstract class BaseScroller {

    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
