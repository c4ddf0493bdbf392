/*
 * Lists wines to evaluate in a single-column grid, with overshoot item animations and automatic
 * load-more. The wines list and page counter are package-visible, so the load task and listeners
 * can work on them. Loading starts as soon as the adapter is set, and again from the network retry
 * button. When request 77 returns RESULT_OK with a matching id, that wine is removed and the
 * change is remembered, so leaving reports RESULT_OK to the caller.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.adapter.WineEvaluateAdapter;
import com.evberex.wine.model.WineEvaluateBean;
import com.evberex.wine.view.LoadMoreFooterView;
import com.evberex.wine.view.animator.OvershootItemAnimator;
import com.evberex.wine.view.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class WineEvaluateActivity extends BaseActivity {
    private LinearLayout noCollectLayout;
    private RecyclerView recyclerView;
    XRefreshView refreshView;
    WineEvaluateAdapter adapter;
    /**
     * Value handed to the item animator's setDuration in initViews.
     */
    static int animationDuration = 1000;

    List<WineEvaluateBean> wines = new ArrayList<>();
    int page = 0;

    /**
     * Set when a returned id removes a wine; it decides the result code when the screen is left.
     */
    private boolean dataChanged = false;    // 数据修改

    /**
     * While true, every touch is reported as handled and never reaches any view.
     */
    boolean touchBlocked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_evaluate);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView center_title = (TextView) findViewById(R.id.toolbar_center_title);
        center_title.setText(this.getString(R.string.title_activity_wine_evaluate));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new WineEvaluateCancelListener(this));

        initViews();
        initAdapter();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Short-circuit: when blocked, super is not called, so nothing below this activity sees
        // the event.
        return touchBlocked || super.dispatchTouchEvent(ev);
    }

    private void initViews() {
        noCollectLayout = (LinearLayout) findViewById(R.id.layoutNoCollect);
        recyclerView = (RecyclerView) findViewById(R.id.rvWineEvaluate);

        OvershootItemAnimator itemAnimator = new OvershootItemAnimator(new OvershootInterpolator(1f));
        itemAnimator.setDuration(animationDuration);
        recyclerView.setItemAnimator(itemAnimator);
        // One span in vertical orientation makes the grid behave as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));

        refreshView = (XRefreshView) findViewById(R.id.evaluateRefresh);
        // Only load-more is active; pull-to-refresh stays off.
        refreshView.setPullRefreshEnable(false);
        refreshView.setAutoLoadMore(true);
        refreshView.setPullLoadEnable(true);

    }

    private void initAdapter() {
        adapter = new WineEvaluateAdapter(this, wines);
        recyclerView.setAdapter(adapter);
        int headerId = R.layout.header_wineevaluate_layout;
        adapter.setHeaderView(headerId, recyclerView);
        adapter.setListener(new WineSelectListener(this));
        adapter.setFooterView(new LoadMoreFooterView(this));
        // The first load starts here, before the refresh listener is attached.
        loadData();

        refreshView.setXRefreshViewListener(new EvaluateRefreshListener(this));
    }

    final void loadData() {
        LoadEvaluateTask task = new LoadEvaluateTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.netRefresh:
                loadData();
                break;
        }
    }

    /**
     * Shows the empty layout in place of the list, or the reverse.
     */
    final void setEmptyState(boolean isEmpty) {
        noCollectLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        refreshView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void isShowSuccess(boolean isShowSuccess){
        super.isShowSuccess(isShowSuccess);
        refreshView.setVisibility(isShowSuccess? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 77 is handled. A null intent, a missing id (which defaults to 0) or
        // any id of 0 or less is ignored.
        if (requestCode == 77) {
            if (resultCode == RESULT_OK) {
                if (data == null) return;
                long id = data.getLongExtra("id", 0);
                if (id <= 0) return;
                for (int i = 0; i < wines.size(); i++) {
                    WineEvaluateBean bean = wines.get(i);
                    if (bean.getId() == id) {
                        dataChanged = true;
                        wines.remove(i);
                        // The position posted is the list index plus one; for example, removing
                        // wines[2] posts 3.
                        recyclerView.post(new RefreshLockTask(this, i+1));
                        break;
                    }
                }
            } else {
                // Any other result code for request 77 also closes this screen, passing on whether
                // anything was removed.
                setResult(dataChanged ? RESULT_OK : RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (dataChanged) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }
}
