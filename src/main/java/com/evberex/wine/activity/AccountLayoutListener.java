/*
 * Sizes the first child of the account header once layout has given the header a real width. The
 * child becomes square, with a side worked out from the image width plus a margin scaled by screen
 * density.
 */
package com.evberex.wine.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.evberex.wine.util.DisplayUtil;

class AccountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AccountActivity activity;

    AccountLayoutListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        //获取到宽度后，按图片宽度的比例设置容器的宽和高
        if (activity.sagaView.getWidth() > 0) {
            // Removing itself here makes the resize run only once; earlier layout passes with zero
            // width are skipped.
            activity.sagaView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            View imageShell = ((ViewGroup) activity.sagaView).getChildAt(0);
            int width = activity.sagaImage.getWidth();
            // For example, an image width of 330 px at density 2 gives 330*23/33 = 230, plus 20,
            // so both sides become 250 px.
            imageShell.getLayoutParams().height =
                    imageShell.getLayoutParams().width = width * 23 / 33 + (int) (10 * DisplayUtil.getDensity(activity));
        }
    }
}
