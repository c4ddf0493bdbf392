/*
 * Loads the orders of one status and rebuilds the activity's expandable order list from them. Each
 * entry in the reply's "data" array becomes an OrderGroup: the entry builds the parent, and its
 * "goods" array builds the children. All groups are then expanded and group taps are swallowed.
 * The status badge shows the order count, the refresh view is stopped on every path, and
 * isShowSuccess reports whether the reply was usable.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.model.OrderGroup;
import com.evberex.wine.model.OrderItem;
import com.evberex.wine.model.OrderParent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Background task for loading orders of one status
 */
class OrderListTask extends AsyncTask<String, Void, String> {
    /**
     * Sent as the query parameter and used to pick which badge to update.
     */
    private String orderStatus;
    final UserOrderActivity activity;

    public OrderListTask(UserOrderActivity activity, String orderStatus) {
        this.activity = activity;
        this.orderStatus = orderStatus;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestOrders(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog("");
    }

    /**
     * 更新订单数量角标
     * @param status 订单状态
     * @param num 订单数量
     */
    private void updateBadge(String status, int num){
        // Statuses "1", "6" and "22" map to badges 0, 1 and 2; any other status leaves every badge
        // untouched.
        TextView target = null;
        switch (status){
            case "1":
                target = activity.badgeViews[0];
                break;
            case "6":
                target = activity.badgeViews[1];
                break;
            case "22":
                target = activity.badgeViews[2];
                break;
        }

        if (target != null){
            // A count of 3 shows the badge with text "3"; a count of 0 hides it, so the badge
            // never reads zero.
            if (num > 0){
                target.setVisibility(View.VISIBLE);
                target.setText(String.valueOf(num));
            }else {
                target.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles request result
     *
     * @param result result string
     */
    protected void handleResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();

        try {
            // A null or empty result skips parsing and goes straight to the failure calls at the
            // end.
            if (!StringUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                // optString gives an empty string for a missing "state", so any reply other than
                // exactly "ok" also ends in the failure path.
                if (!StringUtils.isEmpty(json.optString("state")) && json.optString("state").equals("ok")) {

                    JSONArray orderArr = json.optJSONArray("data");
                    if (orderArr != null && orderArr.length() > 0) {
                        // Old groups are cleared only when a non-empty array arrives. On an empty
                        // array they stay in the adapter while the list itself is hidden.
                        activity.orderGroups.clear();
                        activity.orderAdapter.notifyDataSetChanged();
                        activity.orderList.setVisibility(View.VISIBLE);
                        activity.emptyView.setVisibility(View.GONE);

                        int groupSize = orderArr.length();
                        for (int i = 0; i < groupSize; i++) {
                            OrderGroup orderGroup = new OrderGroup();
                            OrderParent parent = new OrderParent(orderArr.optJSONObject(i));

                            List<OrderItem> orderChildren = new ArrayList<>();
                            JSONArray goodsArr = orderArr.optJSONObject(i).optJSONArray("goods");
                            // An order without a "goods" array makes goodsArr null, so this throws
                            // and the catch sends the whole load down the failure path.
                            int childSize = goodsArr.length();
                            for (int j = 0; j < childSize; j++) {
                                OrderItem child = new OrderItem(goodsArr.optJSONObject(j));
                                orderChildren.add(child);
                            }
                            orderGroup.setOrderParent(parent);
                            orderGroup.setOrderChildren(orderChildren);
                            activity.orderGroups.add(orderGroup);
                        }

                        // 更新角标数量
                        updateBadge(orderStatus, groupSize);

                        Log.d("UserOrder", activity.orderGroups.toString());
                        // expand all groups
                        for (int i = 0; i < activity.orderGroups.size(); i++) {
                            activity.orderList.expandGroup(i);
                        }
                        // GroupClickListener keeps the groups expanded above from being collapsed;
                        // it is set again on each successful load.
                        activity.orderList.setOnGroupClickListener(new GroupClickListener(OrderListTask.this));

                    } else {
                        // 订单列表为空
                        updateBadge(orderStatus, 0);
                        activity.orderList.setVisibility(View.GONE);
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }

                    // One notify covers both branches, showing either the rebuilt groups or the
                    // empty view.
                    activity.orderAdapter.notifyDataSetChanged();
                    activity.isShowSuccess(true);
                    activity.xRefreshView.stopRefresh();
                    // Returning here keeps the failure calls below from running after a usable
                    // reply.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached on empty input, a non-"ok" state or any exception; the list contents stay as
        // they were.
        activity.xRefreshView.stopRefresh();
        activity.isShowSuccess(false);
    }

    /**
     * Sends request to get the orders of the current status
     *
     * @param params request parameters
     * @return request result string
     */
    protected String requestOrders(String... params) {
        // The status is appended to the query string as is, and no body parameters are sent.
        return HttpUtils.post(activity, "https://m.winestore.example/order/show.do?status=" + orderStatus);
    }
}
