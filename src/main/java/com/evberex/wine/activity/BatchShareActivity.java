/*
 * Lets the user pick wines from a list and share them together. BatchShareCollectionsTask fills
 * wines, which the adapter shows with load-more on scroll, and updateShareButton keeps the toolbar
 * share button's count and enabled state in step. The share tap collects the checked entries of
 * selectedWines. Experts are sent to CommitRecommendActivity with request code 66; everyone else
 * gets a comma-joined id string stored in shareIds, and BatchShareInfoTask is then started. A
 * non-OK result from request 66 brings the checked flags back into line with the list it returns.
 * A finishing pause clears the "batch_share" draft, and a new intent carrying share_succ closes
 * the screen.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.adapter.BatchShareWineAdapter;
import com.evberex.wine.model.ChooseWineBean;
import com.evberex.wine.view.WineItemAnimator;
import com.evberex.wine.view.xrefreshview.ShareItemListener;
import com.evberex.wine.view.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class BatchShareActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView leftTitleView;
    XRefreshView refreshView;
    private RecyclerView recyclerView;
    BatchShareWineAdapter shareAdapter;
    /**
     * Backing list of the adapter; row positions match indexes here, which onActivityResult relies
     * on.
     */
    List<ChooseWineBean> wines = new ArrayList<>();
    private TextView rightTitleView;
    int selectedCount = 0;
    List<ChooseWineBean> selectedWines = new ArrayList<>();
    /**
     * Ids from the list sent back by CommitRecommendActivity, rebuilt on each non-OK result and
     * used only for membership tests.
     */
    TreeSet<Long> selectedIds = new TreeSet<>();
    /**
     * Comma-separated wine ids, set in shareWines just before BatchShareInfoTask starts.
     */
    String shareIds;
    /**
     * Read once from the launching intent; defaults to false when the extra is absent.
     */
    boolean isExpert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_share);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_center_title)).setText(getString(R.string.title_activity_batch_share));
        setSupportActionBar(toolbar);
        isExpert = getIntent().getBooleanExtra("isExpert", false);

        initViews();
        bindEvents();
    }

    /**
     * For a count of 3 the label reads "分享(3)" in white and is enabled; for 0 or less it reads
     * "分享" in gray and is disabled.
     */
    void updateShareButton(int canShareCount) {
        rightTitleView.setTextColor(canShareCount > 0 ? Color.WHITE : Color.GRAY);
        rightTitleView.setText("分享");
        if (canShareCount > 0) {
            rightTitleView.append("(" + canShareCount + ")");
        }
        rightTitleView.setEnabled(canShareCount > 0);
    }

    private void initViews() {
        leftTitleView = (TextView) findViewById(R.id.toolbar_left_title);
        leftTitleView.setText(getString(R.string.cancle));
        leftTitleView.setVisibility(View.VISIBLE);
        leftTitleView.setOnClickListener(new BatchShareCancelListener(this));
        rightTitleView = (TextView) findViewById(R.id.toolbar_right_title);
        // The button starts disabled, since nothing is selected before loading.
        updateShareButton(0);
        rightTitleView.setOnClickListener(this);
        refreshView = (XRefreshView) findViewById(R.id.refreshBatchShare);
        // Only loading more at the end of the list is enabled; pull-to-refresh from the top is
        // off.
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setPullRefreshEnable(false);

        // 配置RecyclerView的布局
        recyclerView = (RecyclerView) findViewById(R.id.rvBatchShare);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new WineItemAnimator());
        shareAdapter = new BatchShareWineAdapter(this, wines);
        shareAdapter.setListener(new BatchShareSelectionListener(this));
        recyclerView.setAdapter(shareAdapter);
        
        shareAdapter.setShareItemListener(new ShareItemListener(this));
    }

    private void bindEvents() {
        shareAdapter.setItemClickListener(new BatchShareItemClickListener(this));
        // The first load starts before the refresh listener is attached.
        loadData();
        refreshView.setXRefreshViewListener(new BatchShareRefreshListener(this));
    }

    final void loadData() {
        new BatchShareCollectionsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.netRefresh:
                loadData();
                break;

            case R.id.toolbar_right_title:
                onUmengEvent("110_BatchShare_Commit_Click", isExpert ? "达人批量分享确定点击" : "批量分享确定点击");
                ArrayList<ChooseWineBean> selected = new ArrayList<ChooseWineBean>();
                int selectedSize = selectedWines.size();
                // Only entries still checked are shared, so unchecked entries left in
                // selectedWines are skipped.
                for (int index = 0; index < selectedSize; index++) {
                    ChooseWineBean b = selectedWines.get(index);
                    if (b.isChecked()) {
                        selected.add(b);
                    }
                }

                if(selected.size()>0){
                    if(isExpert){
                        // The selection goes over as a parcelable list; request code 66 is matched
                        // in onActivityResult.
                        Intent intent5 = new Intent(BatchShareActivity.this,CommitRecommendActivity.class);
                        // This key names the draft that onPause clears when the screen finishes.
                        intent5.putExtra("key","batch_share");
                        intent5.putParcelableArrayListExtra("chooseWineList",selected);
                        intent5.putExtra("isExpert",isExpert);
                        intent5.putExtra("isCollect",true);
                       startActivityForResult(intent5,66);
                    }else{
                        shareWines(selected);
                    }
                }else{
                    // Nothing checked, so nothing opens.
                    toast("您还未选择商品");
                }

                break;

            default:
                break;
        }
    }

    private void shareWines(List<ChooseWineBean> selected) {
        StringBuffer shareWineId = new StringBuffer();
        int size = selected.size();
        for (int index = 0; index < size; index++) {
            ChooseWineBean wine = selected.get(index);
            shareWineId.append(wine.getId());
            // Skipping the separator at the last index avoids a trailing comma: ids 12, 34, 56
            // give "12,34,56". The caller only gets here with at least one entry.
            if (index != size - 1) {
                shareWineId.append(",");
            }
        }
        shareIds = new String(shareWineId);
        // 获取分享信息
        new BatchShareInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void isShowSuccess(boolean success) {
        super.isShowSuccess(success);
        refreshView.setVisibility(success ? View.VISIBLE : View.GONE);
        rightTitleView.setVisibility(success ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 66:
                if (resultCode == RESULT_OK) {
                    // A successful recommend also closes this screen.
                    onBackPressed();
                } else {
                    // Expects a non-null result intent with a "list" extra, since both are used
                    // without checks.
                    ArrayList<ChooseWineBean> list = data.getParcelableArrayListExtra("list");
                    selectedIds.clear();
                    for (ChooseWineBean w : list) {
                        selectedIds.add(w.getId());
                    }
                    // Despite its name, this counts positions, so it is the adapter index of the
                    // current wine.
                    int canShare = 0;
                    int selecteds = 0;
                    for (ChooseWineBean wine : wines) {
                        boolean selected = selectedIds.contains(wine.getId());
                        if (selected) {
                            selecteds++;
                        }
                        // Only rows whose state changed are redrawn. Example: wines with ids 5, 7,
                        // 9, all unchecked, and a returned list holding only 7 check position 1
                        // and redraw it, then selecteds is 1 and the button shows "分享(1)".
                        if (selected != wine.isChecked()) {
                            wine.setChecked(selected);
                            shareAdapter.notifyItemChanged(canShare);
                        }
                        canShare++;
                    }
                    updateShareButton(selecteds);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // The draft is cleared only when leaving for good, not when another screen covers this
        // one.
        if (isFinishing()) {
            CommitRecommendActivity.saveRecommendText(this, "batch_share", "");
        }
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra counts as false, so the screen stays open.
        boolean success = intent.getBooleanExtra("share_succ", false);
        if (success) {
            finish();
        }
    }
}
