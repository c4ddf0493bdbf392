/*
 * Tab clicks reach this activity's own onClick, which calls refreshOrders. refreshOrders
 * highlights the tab and calls loadOrders, which records the status and starts OrderListTask for
 * it. Pull-to-refresh goes through OrderRefreshListener, and a pay-success broadcast reaches
 * PaySuccessReceiver while the screen is alive. isShowSuccess shows or hides the list according to
 * the load result.
 */
package com.evberex.wine.activity;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.adapter.OrderExpandableAdapter;
import com.evberex.wine.model.OrderGroup;
import com.evberex.wine.view.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Orders by status tab: all, unpaid (1), to ship (6) and shipped (22). The "enterType" extra picks
 * the first tab, and "unpayed1" to "unpayed3" give the first badge counts.
 */
public class UserOrderActivity extends BaseActivity {

    /**
     * Indexed like tabViews, so tab i loads STATUSES[i], and the enterType extra is looked up in
     * it as well.
     */
    static final String[] STATUSES = {"", "1", "6", "22"};

    private TextView[] tabViews = new TextView[4];
    /**
     * Badges of the tabs with status 1, 6 and 22.
     */
    TextView[] badgeViews = new TextView[3];
    /**
     * The unpaid badge is the first of badgeViews.
     */
    TextView[] notPayBadges = badgeViews;
    /**
     * Counts read from the unpayed1 to unpayed3 extras, 0 when an extra is absent.
     */
    int[] notPayNums = new int[3];
    ExpandableListView orderList;
    View emptyView;
    XRefreshView xRefreshView;
    List<OrderGroup> orderGroups = new ArrayList<>();
    OrderExpandableAdapter orderAdapter;
    int currentTab;
    /**
     * Status of the orders shown, sent by OrderListTask.
     */
    String status;

    private PaySuccessReceiver paySuccessReceiver = new PaySuccessReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_center_title)).setText("我的订单");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        int[] tabIds = {R.id.tvOrderAll, R.id.tvOrderNotPay, R.id.tvOrderNotShip, R.id.tvOrderShipped};
        // The activity itself listens to each tab, and onClick maps the clicked view back to its
        // index.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i] = (TextView) findViewById(tabIds[i]);
            tabViews[i].setOnClickListener(this);
        }
        int[] badgeIds = {R.id.tvNotPayCount, R.id.tvNotShipCount, R.id.tvShippedCount};
        for (int i = 0; i < badgeViews.length; i++) {
            badgeViews[i] = (TextView) findViewById(badgeIds[i]);
            // Badge i reads extra unpayed(i+1), e.g. i = 0 reads unpayed1 for the unpaid badge. A
            // count of 0 hides the badge.
            notPayNums[i] = getIntent().getIntExtra("unpayed" + (i + 1), 0);
            badgeViews[i].setVisibility(notPayNums[i] > 0 ? View.VISIBLE : View.GONE);
            badgeViews[i].setText(String.valueOf(notPayNums[i]));
        }

        orderList = (ExpandableListView) findViewById(R.id.elvOrder);
        emptyView = findViewById(R.id.layoutEmpty);
        orderAdapter = new OrderExpandableAdapter(this, orderGroups);
        orderAdapter.setListener(new OrderLoadListener(this));
        orderList.setAdapter(orderAdapter);
        xRefreshView = (XRefreshView) findViewById(R.id.orderRefresh);
        // Only pull-to-refresh is enabled; loading more by pulling up is turned off.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new OrderRefreshListener(this));

        // Unregistered in onDestroy.
        registerReceiver(paySuccessReceiver, new IntentFilter("com.evberex.wine.pay_success"));

        // An absent or unknown enterType opens the "all" tab.
        refreshOrders(Math.max(0, Arrays.asList(STATUSES).indexOf(getIntent().getStringExtra("enterType"))));
    }

    /**
     * Selects a tab and loads its orders.
     */
    final void refreshOrders(int tab) {
        currentTab = tab;
        for (int i = 0; i < tabViews.length; i++) {
            // The selected tab gets the highlight color and every other tab the gray.
            tabViews[i].setTextColor(Color.parseColor(i == tab ? "#c7965b" : "#7a7a7a"));
        }
        loadOrders(STATUSES[tab]);
    }

    final void loadOrders(String status) {
        // Kept so that the retry view reloads the same status.
        this.status = status;
        new OrderListTask(this, status).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The retry view reloads the current status without changing the tab.
        if (v.getId() == R.id.netRefresh) {
            loadOrders(status);
            return;
        }
        for (int i = 0; i < tabViews.length; i++) {
            // Tabs are matched by identity, so a view that is not a tab selects nothing.
            if (v == tabViews[i]) {
                refreshOrders(i);
            }
        }
    }

    @Override
    protected void isShowSuccess(boolean success) {
        super.isShowSuccess(success);
        // On a failed load the refresh view, and the order list inside it, is hidden.
        xRefreshView.setVisibility(success ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so the receiver does not outlive the screen.
        unregisterReceiver(paySuccessReceiver);
        super.onDestroy();
    }
}
