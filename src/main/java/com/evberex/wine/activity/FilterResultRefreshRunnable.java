/*
 * Delayed reload step that reaches FilterResultActivity through the refresh listener and requests
 * products with its current sortType and page.
 */
package com.evberex.wine.activity;

class FilterResultRefreshRunnable implements Runnable {

    final FilterResultRefreshListener parent;

    FilterResultRefreshRunnable(FilterResultRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.loadProducts(parent.activity.sortType, parent.activity.page);
    }

}
