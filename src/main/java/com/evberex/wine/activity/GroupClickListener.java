/*
 * Swallows every group-header tap in the order list, so the groups that OrderListTask expanded
 * cannot be collapsed by the user.
 */
package com.evberex.wine.activity;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final OrderListTask listener;

    GroupClickListener(OrderListTask listener) {
        this.listener = listener;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // consume the click so groups stay expanded
        return true;
    }
}
