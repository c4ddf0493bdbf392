/*
 * OverScroller wrapper whose computeScrollOffset calls the scroller once per call, bypassing the
 * parent's pending-fling extra step.
 */
package com.evberex.wine.view.widget.scroll;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class IcsScroller extends OverScrollerWrapper {

    public IcsScroller(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}
