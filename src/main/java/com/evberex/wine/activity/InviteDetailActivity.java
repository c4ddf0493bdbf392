/*
 * Lists invite reward records with load-more paging. initViews sets up the refresh view and list.
 * initData builds the adapter over the rewards list, attaches the load listener and runs the first
 * InviteDetailTask. The retry case restarts from page 0, and the toolbar's second menu entry opens
 * the reward rules page through the app router.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.adapter.RewardDetailAdapter;
import com.evberex.wine.config.AppRouter;
import com.evberex.wine.util.DensityUtils;
import com.evberex.wine.model.RewardBean;
import com.evberex.wine.view.xrefreshview.HeaderItemClickListener;
import com.evberex.wine.view.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class InviteDetailActivity extends BaseActivity {

    private Toolbar toolbar;

    LinearLayout rewardRuleLayout;
    LinearLayout.LayoutParams itemParams;
    XRefreshView refreshView;
    RecyclerView rewardRecyclerView;
    RewardDetailAdapter rewardAdapter;
    LinearLayout topLayout, noRewardLayout;
    List<RewardBean> rewards = new ArrayList<>();
    /**
     * Page index that starts at 0; retry in onClick sets it back to 0.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView titleText = (TextView) findViewById(R.id.toolbar_center_title);
        titleText.setText(getString(R.string.title_activity_invite_detail));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new InviteDetailFinishClickListener(this));
        initViews();
        initData();
    }

    private void initViews() {
        noRewardLayout = (LinearLayout) findViewById(R.id.layoutNoReward);
        //顶部View
        topLayout = (LinearLayout) findViewById(R.id.layoutRvTop);
        //详细规则
        rewardRuleLayout = (LinearLayout) findViewById(R.id.layoutRewardRule);
        refreshView = (XRefreshView) findViewById(R.id.refreshReward);
        // Pull-down refresh is off, so new data comes only from the auto load-more at the bottom.
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);
        //奖励列表
        rewardRecyclerView = (RecyclerView) findViewById(R.id.rvReward);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false);
        rewardRecyclerView.setLayoutManager(layoutManager);
    }

    private void initData() {
        // Child layout params of wrap-content size and centered gravity, with an 8 dp top margin
        // converted to pixels for the screen density.
        itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.setMargins(0, (int) DensityUtils.dpToPx(this, 8.0F), 0, 0);
        itemParams.gravity = Gravity.CENTER;
        rewardAdapter = new RewardDetailAdapter(this, rewards);
        rewardRecyclerView.setAdapter(rewardAdapter);
        // The adapter exists only from this point, so onClick's retry must not run before
        // initData.
        rewardAdapter.setHeaderItemClickListener(new HeaderItemClickListener(this));

        // The load listener is attached before the first load starts.
        refreshView.setXRefreshViewListener(new InviteDetailRefreshListener(this));
        loadData();
    }

    final void loadData() {
        InviteDetailTask inviteDetailTask = new InviteDetailTask(this);
        inviteDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.netRefresh: {
                // Retry resets to page 0 and clears the loaded rows and rule badges, so the reload
                // starts from the first page instead of continuing the paging.
                page = 0;
                rewards.clear();
                rewardAdapter.notifyDataSetChanged();
                rewardRuleLayout.removeAllViews();
                loadData();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base, menu);
        // getItem(1) requires menu_base to have at least two items. The second gets the rules icon
        // and title, and onOptionsItemSelected opens the rules page for action2.
        toolbar.getMenu().getItem(1).setIcon(R.drawable.detail_role);
        toolbar.getMenu().getItem(1).setTitle("详细规则");
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action2:
                // The router receives a browser path that carries the rules page address as its
                // url parameter.
                AppRouter.getInstance().route("/browser?url=http://m.shop.example/action/invite/rule.html");
                break;
            default:
                break;
        }
        // Every item, handled or not, is also passed to the base implementation.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void isShowSuccess(boolean isSuccess) {
        // Only the base behavior runs; this screen does not hide its list on failure the way the
        // other activities do.
        super.isShowSuccess(isSuccess);
    }
}
