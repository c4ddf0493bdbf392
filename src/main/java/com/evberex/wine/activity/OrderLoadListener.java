/*
 * Reacts to the order adapter reporting a load. It starts NotPayNumsTask on the thread pool and
 * shows the list or the empty view by order count. When asked to reload, it fetches the status
 * currently selected on the activity again.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.adapter.OrdersLoadListener;
import com.evberex.wine.model.OrderGroup;

import java.util.List;

class OrderLoadListener implements OrdersLoadListener {
    final UserOrderActivity activity;

    OrderLoadListener(UserOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrdersLoaded(boolean reload, List<OrderGroup> orders) {
        // 刷新数字角标
        new NotPayNumsTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        if (orders.size() > 0) {
            activity.orderList.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.orderList.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }

        if (reload) {
            String tag = activity.status;
            // The reload reads activity.status at this moment.
            activity.loadOrders(tag);
        }
    }
}
