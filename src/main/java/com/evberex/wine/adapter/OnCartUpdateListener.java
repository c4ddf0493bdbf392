/*
 * Called after each cart reload with: any item in stock, all in-stock items checked, count, money,
 * items.
 */
package com.evberex.wine.adapter;

import com.evberex.wine.model.CartItemBean;

import java.util.List;

public interface OnCartUpdateListener {
    void onCartUpdated(boolean inputBoolean1, boolean inputBoolean2, String cartNum, String money, List<CartItemBean> itemBeanList);
}
