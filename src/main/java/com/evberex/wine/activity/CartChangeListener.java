/*
 * Applies the adapter's cart summary to CartActivity: the select-all enabled and checked states,
 * the total price text and the checkout button.
 */
package com.evberex.wine.activity;

import com.evberex.wine.R;
import com.evberex.wine.adapter.OnCartUpdateListener;
import com.evberex.wine.model.CartItemBean;

import java.util.List;

/**
 * 购物车内商品修改响应监听器
 */
class CartChangeListener implements OnCartUpdateListener {
    final CartActivity activity;

    CartChangeListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCartUpdated(boolean isEnabled, boolean isChecked, String itemCount, String price, List<CartItemBean> list) {
        this.activity.setSelectAllEnabled(isEnabled);
        this.activity.totalPriceText.setText(price);
        this.activity.selectAllCheckBox.setChecked(isChecked);
        // The exact text "0元" gives the checkout button the cart_lable_text colour, disables it
        // and drops the count. Any other price text enables it.
        if (price.equals("0元")) {
            this.activity.closeAccountText.setBackgroundColor(this.activity.getResources().getColor(R.color.cart_lable_text));
            this.activity.closeAccountText.setEnabled(false);
            this.activity.closeAccountText.setText(this.activity.getString(R.string.cart_close_account));
            return;
        }
        this.activity.closeAccountText.setBackgroundColor(this.activity.getResources().getColor(R.color.red_common));
        this.activity.closeAccountText.setEnabled(true);
        // For example, itemCount "3" appends "(3)" to the checkout label. CartLoadTask builds the
        // same label from the server's number field.
        this.activity.closeAccountText.setText(this.activity.getString(R.string.cart_close_account) + "(" + itemCount + ")");
    }
}
