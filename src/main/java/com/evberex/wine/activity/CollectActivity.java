/*
 * Shows the user's collected wines in a swipe-menu list with pull-up paging and a batch-share
 * button. loadCollects starts CollectLoadTask on first display, on each load-more and on a network
 * retry. Swipe menus, menu items and row clicks are handled by helper classes given this activity.
 * A CollectReloadReceiver listens for the collect_changed broadcast while the activity lives.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.adapter.CollectWineAdapter;
import com.evberex.wine.model.CollectionBean;
import com.evberex.wine.view.swipemenulistview.SwipeMenuListView;
import com.evberex.wine.view.xrefreshview.XRefreshListener;
import com.evberex.wine.view.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {


    SwipeMenuListView collectList;
    /**
     * Shared with collectAdapter, which is built over this same list.
     */
    List<CollectionBean> collects = new ArrayList<CollectionBean>();
    CollectWineAdapter collectAdapter;
    private TextView netRefreshButton;
    LinearLayout noCollectLayout;
    TextView batchShareText;
    private LinearLayout noNetLayout;
    int pageIndex = 0;
    private AccountManager userManager;
    XRefreshView refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any saved text under "batch_share" each time the screen opens.
        CommitRecommendActivity.saveRecommendText(this, "batch_share", "");
        setContentView(R.layout.activity_collect);
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        mToolBar.setTitle("");
        TextView title = (TextView) findViewById(R.id.toolbar_center_title);
        title.setText(getString(R.string.title_activity_collect));
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationIcon(R.drawable.ic_back_n);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        userManager = new AccountManager(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evberex.wine.collect_changed");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(collectReceiver, intentFilter);
        initViews();
        initListeners();
    }

    private void initViews() {
        noNetLayout = (LinearLayout) findViewById(R.id.layoutNoNet);
        netRefreshButton = (TextView) findViewById(R.id.netRefresh);
        refreshView = (XRefreshView) findViewById(R.id.collectRefresh);
        refreshView.setMoveForHorizontal(true);
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(true);
        // Only pull-up loading is on: there is no pull-down refresh and no refresh on start, since
        // initListeners makes the first load itself.
        refreshView.setAutoRefresh(false);
        noCollectLayout = (LinearLayout) findViewById(R.id.layoutNoCollect);
        // The toolbar's right title serves as the batch-share button; its clicks go to onClick.
        batchShareText = (TextView) findViewById(R.id.toolbar_right_title);
        batchShareText.setText("批量分享");
        batchShareText.setOnClickListener(this);
        collectList = (SwipeMenuListView) findViewById(R.id.swipe_target);
        collectAdapter = new CollectWineAdapter(this, collects);
        collectList.setAdapter(collectAdapter);
        CollectMenuCreator creator = new CollectMenuCreator(this);
        collectList.setMenuCreator(creator);
        collectList.setOnMenuItemClickListener(new CollectMenuItemListener(this));
        collectList.setOnItemClickListener(new CollectItemClickListener(this));

        // Each load-more asks for the next batch through loadCollects.
        refreshView.setXRefreshViewListener(new XRefreshListener() {
            @Override
            public void onLoadMore() {
                loadCollects();
            }
        });
    }

    private void initListeners() {
        // Starts the first load, then wires the retry button, which also calls loadCollects.
        loadCollects();
        netRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCollects();
            }
        });
    }

    /**
     * Runs on the thread pool executor, so it is not queued behind other AsyncTasks on the default
     * serial executor.
     */
    final void loadCollects() {
        new CollectLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void isShowSuccess(boolean isSuccess) {
        super.isShowSuccess(isSuccess);
        // On failure, shows the no-network layout with its retry button in place of the list.
        noNetLayout.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        refreshView.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    }

    private CollectReloadReceiver collectReceiver = new CollectReloadReceiver(this);


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_right_title:
                // Both the event label and the isExpert extra come from the stored account's
                // expert flag, read through readAccount.
                onUmengEvent("110_Collect_Batch_Share_Click", userManager.readAccount().isExpert() ? "达人批量分享点击" : "批量分享点击");
                Intent intent = new Intent(this, BatchShareActivity.class);
                intent.putExtra("isExpert", userManager.readAccount().isExpert());
                startActivity(intent);
                break;
            case R.id.netRefresh:
                loadCollects();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onUmengEvent("110_CollectActivity_PV", "收藏页面PV");
    }

    @Override
    protected void onDestroy() {
        // Unregisters on every destroy, matching the single register call in onCreate.
        unregisterReceiver(collectReceiver);
        super.onDestroy();
    }
}
