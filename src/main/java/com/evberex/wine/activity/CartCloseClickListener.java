/*
 * Finishes CartActivity when the attached view is clicked. The clicked view is not read.
 */
package com.evberex.wine.activity;

import android.view.View;

/**
 * 购物车页面，关闭按钮点击事件监听器
 */
class CartCloseClickListener implements View.OnClickListener {
    final CartActivity activity;

    CartCloseClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
