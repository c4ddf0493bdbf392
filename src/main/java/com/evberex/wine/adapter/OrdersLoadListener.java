package com.evberex.wine.adapter;

import com.evberex.wine.model.OrderGroup;

import java.util.List;

/**
 * The order load listener
 */
public interface OrdersLoadListener {

    /**
     * After the order load finish
     *
     * @param isFirstPage Whether is first page
     * @param orders      The result orders
     */
    public void onOrdersLoaded(boolean isFirstPage, List<OrderGroup> orders);
}
