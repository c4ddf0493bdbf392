/*
 * Keeps MainActivity's page-indicator radio buttons in step with the banner ViewPager by checking
 * the indicator that matches the selected page. Scroll callbacks are ignored.
 */
package com.evberex.wine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

class PageChangeIndicatorListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;
    final int                mode;


    PageChangeIndicatorListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {
    }


    @Override
    public void onPageScrolled(int position, float offset, int arg2) {
    }


    @Override
    public void onPageSelected(int index) {
        View chlid = null;
        // Mode 2 maps the page index modulo half the banner view count, so 8 views and page 5 give
        // 5 % 4 = 1. Modes below 1 select nothing. Any other mode uses the full count, so 5 % 8 =
        // 5.
        if (mode == 2) {
            View chlid1 = activity.pointGroup.getChildAt(index
                    % (activity.bannerViews.size() / 2));
            chlid = chlid1;
        } else if (mode < 1) {
            chlid = null;
        } else {
            View chlid1 = activity.pointGroup.getChildAt(index
                    % activity.bannerViews.size());
            chlid = chlid1;
        }
        // A missing child, or a child that is not a RadioButton, leaves the indicators unchanged.
        if (chlid instanceof RadioButton) {
            ((RadioButton) chlid).setChecked(true);
        }
    }
}
