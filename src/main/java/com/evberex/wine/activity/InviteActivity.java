/*
 * Shows a summary screen for inviting friends. onCreate finds the text views and then runs an
 * InviteSummaryTask on the thread pool to fill them. The invite button runs an InviteShareTask,
 * the detail link opens InviteDetailActivity, and the retry view reruns the summary load.
 * isShowSuccess shows the scrolling content only after a successful load.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;

public class InviteActivity extends BaseActivity {

    private NestedScrollView contentLayout;
    TextView rewardPrice;
    private TextView rewardTitle;
    TextView inviteText, inviteDesc;
    private TextView checkDetail;
    TextView inviteCap;
    private TextView inviteFriendsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView titleText = (TextView) findViewById(R.id.toolbar_center_title);
        titleText.setText(getString(R.string.title_activity_invite));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new InviteFinishClickListener(this));
        initViews();
        initData();
    }

    private void initViews() {
        contentLayout = (NestedScrollView) findViewById(R.id.layoutInvite);
        rewardPrice = (TextView) findViewById(R.id.tvRewardPrice);
        rewardTitle = (TextView) findViewById(R.id.tvRewardTitle);
        inviteText = (TextView) findViewById(R.id.tvInvite);
        inviteDesc = (TextView) findViewById(R.id.tvInviteDesc);
        checkDetail = (TextView) findViewById(R.id.tvCheckDetail);
        // Both clickable views route through this activity's onClick.
        checkDetail.setOnClickListener(this);
        inviteCap = (TextView) findViewById(R.id.tvInviteCap);
        inviteFriendsButton = (TextView) findViewById(R.id.tvInviteFriends);
        inviteFriendsButton.setOnClickListener(this);
    }

    private void initData() {
        loadData();
    }

    private void loadData() {
        InviteSummaryTask inviteSummaryTask = new InviteSummaryTask(this);
        // Each call starts a new task on the shared pool; the retry case in onClick calls it
        // again.
        inviteSummaryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void inviteFriends() {
        // Each tap starts a new share task, so rapid taps start several.
        InviteShareTask inviteShareTask = new InviteShareTask(this);
        inviteShareTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvCheckDetail: {
                startActivity(new Intent(this, InviteDetailActivity.class));
                break;
            }
            case R.id.tvInviteFriends: {
                inviteFriends();
                break;
            }
            case R.id.netRefresh:
                loadData();
                break;
        }
    }

    @Override
    protected void isShowSuccess(boolean isSuccess) {
        super.isShowSuccess(isSuccess);
        // The content is removed from layout when loading fails.
        contentLayout.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    }
}
