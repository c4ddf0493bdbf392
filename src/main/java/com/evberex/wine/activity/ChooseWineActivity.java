/*
 * Lets the user pick wines from a paged list and then hand the picks to CommitRecommendActivity.
 * readIntent reads the search or filter extras, and setupList builds a fresh adapter over
 * ChooseWineBeanList. setupList then starts either a search load (SearchWinesTask) or a load for
 * the current tab (WineListTask), and the refresh callback asks for later pages. Picked wines are
 * kept apart from the shown page, in mChoseWineBeanList and matched by id, so picks survive tab
 * switches and reloads. The confirm button sends them on with request code 66: an OK reply closes
 * this screen with RESULT_OK, and any other reply brings back the edited list and re-syncs the
 * checkmarks.
 */
package com.evberex.wine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.adapter.ChooseWineAdapter;
import com.evberex.wine.model.ChooseWineBean;
import com.evberex.wine.view.LoadMoreFooterView;
import com.evberex.wine.view.WineItemAnimator;
import com.evberex.wine.view.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ChooseWineActivity extends BaseActivity {

    private TextView mLeftTitle;
    private TextView mRightTitle;

    String country;
    /**
     * Stays -1 when the intent has no "origin" extra; brand below follows the same rule.
     */
    int origin = -1;
    int brand = -1;
    String category;
    String type;
    RecyclerView mRecyclerView;
    ChooseWineAdapter mChooseWineAdapter;
    /**
     * The rows the adapter shows. They are cleared on every tab change or search reset, unlike
     * mChoseWineBeanList, which holds the picks.
     */
    List<ChooseWineBean> ChooseWineBeanList = new ArrayList<>();
    XRefreshView mXRefreshView;
    TextView noChooseText;
    private LinearLayout mLayoutChooseWine;
    LinearLayout noChooseLayout;
    private LinearLayout mLayoutSearch;
    private RelativeLayout mLayoutAllWine;
    private RelativeLayout mLayoutCollect;
    private RelativeLayout mLayoutRecommend;
    private TextView mTvAllWine;
    private TextView mTvCollect;
    private TextView mTvRecommend;
    private TextView mTvAllWineLine;
    private TextView mTvCollectLine;
    private TextView mTvRecommendLine;
    /**
     * The current tab, as switchTab sets it: 0 for all wines, 1 for collect, 2 for recommended.
     * This value is what loadWines receives.
     */
    int Type = 0;
    /**
     * Page counter. It is reset to 0 for every new list; setupList starts a search at 1 instead.
     */
    int mPageIndex = 0;
    private ImageView mIvSearchFilter;
    private RelativeLayout mLayoutSearchEdit;
    private TextView mTvSearchWord;
    private ImageView mSearchErrorIcon;

    /**
     * Wines the user has checked, kept free of duplicate ids by addSelected. This list, not the
     * checked flags of the shown rows, is what the confirm button submits.
     */
    List<ChooseWineBean> mChoseWineBeanList = new ArrayList<>();
    String mSearchKeyword;
    String mCondition;
    /**
     * True while the list shows search or filter results from the intent rather than a tab's list.
     * The clear icon turns it off, and so does switchTab for tab 0.
     */
    boolean mIsShareWine;
    private LoadMoreFooterView mSimpleFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears any saved recommendation text under "choose_wine". After this, onBackPressed asks
        // for confirmation only if text is saved during this visit or wines are picked.
        CommitRecommendActivity.saveRecommendText(this, "choose_wine", "");
        setContentView(R.layout.activity_choose_wine);
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        mToolBar.setTitle("");
        TextView mTitle = (TextView) findViewById(R.id.toolbar_center_title);
        mTitle.setText(getString(R.string.title_activity_choose_wine));
        setSupportActionBar(mToolBar);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evberex.wine.collect_changed");
        // Unregistered in onDestroy; keep the register and unregister calls
        // paired.
        registerReceiver(mCollectReceiver, intentFilter);
        // initViews must run before readIntent, because readIntent writes to the search bar views
        // in search mode. setupList must come after both, since it reads mIsShareWine and uses the
        // views.
        initViews();
        readIntent();
        setupList();
        // Defaults the result to cancelled; only an OK reply from CommitRecommendActivity replaces
        // it.
        setResult(Activity.RESULT_CANCELED);
    }

    /**
     * 读取 intent 中的参数：
     * hotword 热词, origin 产区, brand 品牌, category 分类, type 类型, country 国家, condition 筛选条件
     */
    private void readIntent() {
        // Resets the shown rows and paging because this also runs from onNewIntent, before
        // setupList loads again.
        ChooseWineBeanList.clear();
        mPageIndex = 0;
        mIsShareWine = getIntent().getBooleanExtra("isShareWine", false);
        // Missing string extras become "" so they can be joined into the search label below
        // without printing "null".
        mSearchKeyword = getIntent().getStringExtra("hotword") == null ? "" : getIntent().getStringExtra("hotword");
        origin = getIntent().getIntExtra("origin", -1) == -1 ? -1 : getIntent().getIntExtra("origin", -1);
        brand = getIntent().getIntExtra("brand", -1) == -1 ? -1 : getIntent().getIntExtra("brand", -1);
        category = getIntent().getStringExtra("category") == null ? "" : getIntent().getStringExtra("category");
        type = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
        country = getIntent().getStringExtra("country") == null ? "" : getIntent().getStringExtra("country");
        // Unlike the other strings, condition stays null when absent.
        mCondition = getIntent().getStringExtra("condition");
        // The search bar changes only in search mode. A filter search shows the filtered icon and
        // no words. A keyword search shows the joined terms plus the clear icon; for example,
        // hotword "red" with the other extras missing shows "red".
        if (mIsShareWine) {
            boolean isFilter = getIntent().getBooleanExtra("filter", false);
            if (isFilter) {
                mIvSearchFilter.setImageResource(R.drawable.after_filter);
                mTvSearchWord.setText("");
                mSearchErrorIcon.setVisibility(View.GONE);
            } else {
                mIvSearchFilter.setImageResource(R.drawable.black_filter_icon);
                mSearchErrorIcon.setVisibility(View.VISIBLE);
                mTvSearchWord.setText(mSearchKeyword + category + type + country);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that readIntent reads the new extras instead of those that
        // started the activity.
        setIntent(intent);
        readIntent();
        setupList();
    }

    /**
     * Greys and disables the confirm button when enable is false. When size > 0 it appends the
     * count in brackets, so size 3 gives "确定(3)".
     */
    final void updateCommitButton(boolean enable, int size) {
        if (enable) {
            mRightTitle.setTextColor(Color.WHITE);
        } else {
            mRightTitle.setTextColor(Color.GRAY);
        }
        if (size > 0) {
            mRightTitle.setText("确定(" + size + ")");
        } else {
            mRightTitle.setText("确定");
        }
        mRightTitle.setEnabled(enable);
    }

    private void initViews() {

        mLeftTitle = (TextView) findViewById(R.id.toolbar_left_title);
        mLeftTitle.setText(getString(R.string.cancle));
        mLeftTitle.setTextColor(Color.WHITE);
        mLeftTitle.setVisibility(View.VISIBLE);
        // The toolbar titles, tabs and search views all route their clicks to onClick below.
        mLeftTitle.setOnClickListener(this);
        mRightTitle = (TextView) findViewById(R.id.toolbar_right_title);
        mRightTitle.setText(getString(R.string.commit));
        // Starts disabled with no count, since nothing is picked yet.
        updateCommitButton(false, 0);
        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setOnClickListener(this);
        mLayoutChooseWine = (LinearLayout) findViewById(R.id.layoutChooseWine);
        noChooseText = (TextView) findViewById(R.id.tvNoChoose);
        mIvSearchFilter = (ImageView) findViewById(R.id.ivSearchFilter);
        mIvSearchFilter.setOnClickListener(this);
        mLayoutSearchEdit = (RelativeLayout) findViewById(R.id.layoutSearchEdit);
        mLayoutSearchEdit.setOnClickListener(this);
        mSearchErrorIcon = (ImageView) findViewById(R.id.searchErrorIcon);
        mSearchErrorIcon.setOnClickListener(this);
        mTvSearchWord = (TextView) findViewById(R.id.tvSearchWord);

        noChooseLayout = (LinearLayout) findViewById(R.id.layoutNoChoose);
        mLayoutSearch = (LinearLayout) findViewById(R.id.layoutSearch);
        mLayoutAllWine = (RelativeLayout) findViewById(R.id.layoutAllWine);
        mLayoutAllWine.setOnClickListener(this);
        mTvAllWine = (TextView) findViewById(R.id.tvAllWine);
        mTvAllWineLine = (TextView) findViewById(R.id.tvAllWineLine);
        mLayoutCollect = (RelativeLayout) findViewById(R.id.layoutCollect);
        mLayoutCollect.setOnClickListener(this);
        mTvCollect = (TextView) findViewById(R.id.tvCollect);
        mTvCollectLine = (TextView) findViewById(R.id.tvCollectLine);
        mLayoutRecommend = (RelativeLayout) findViewById(R.id.layoutRecommended);
        mLayoutRecommend.setOnClickListener(this);
        mTvRecommend = (TextView) findViewById(R.id.tvRecommended);
        mTvRecommendLine = (TextView) findViewById(R.id.tvRecommendLine);
        mRecyclerView = (RecyclerView) findViewById(R.id.rvChooseWine);
        mRecyclerView.setHovered(true);
        mRecyclerView.setItemAnimator(new WineItemAnimator());
        // A one-column grid, so the rows lay out as a vertical list.
        mRecyclerView.setLayoutManager(
                new GridLayoutManager(this, 1,
                        LinearLayoutManager.VERTICAL, false));

        mXRefreshView = (XRefreshView) findViewById(R.id.chooseWineRefresh);
        // Only pull-up loading is on, with auto-load, so reaching the end asks the listener set in
        // setupList for the next page.
        mXRefreshView.setPullRefreshEnable(false);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setAutoLoadMore(true);
    }

    /**
     * Builds a new adapter and footer on each call, so a new intent gets a clean list. The check
     * and click helpers are given this activity so they can reach the selection methods below.
     */
    private void setupList() {
        mChooseWineAdapter = new ChooseWineAdapter(ChooseWineActivity.this, ChooseWineBeanList);
        mChooseWineAdapter.setCheckListener(new ChooseWineCheckListener(this));
        mRecyclerView.setAdapter(mChooseWineAdapter);
        mSimpleFooterView = new LoadMoreFooterView(ChooseWineActivity.this);
        mSimpleFooterView.setRecyclerView(mRecyclerView);
        mChooseWineAdapter.setFooterView(mSimpleFooterView);

        mChooseWineAdapter.setClickListener(new ChooseWineItemClickListener(this));

        // Search mode starts at page 1; tab mode uses the page index of 0 that readIntent set.
        if (mIsShareWine) {
            mPageIndex = 1;
            loadSearchWines();
        } else {
            loadWines(Type);
        }
        mXRefreshView.setXRefreshViewListener(new ChooseWineRefreshCallback(this));
    }

    /**
     * Runs on the thread pool executor, so the task can run alongside other AsyncTasks instead of
     * queuing behind them on the default serial executor.
     */
    void loadWines(int type) {
        new WineListTask(this, type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    final void loadSearchWines() {
        new SearchWinesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Adds item unless a picked wine already has the same id. It returns false on such a
     * duplicate, so no id is held twice.
     */
    boolean addSelected(ChooseWineBean item) {
        for (ChooseWineBean bean : mChoseWineBeanList) {
            if (bean.getId() == item.getId()) return false;
        }
        mChoseWineBeanList.add(item);
        return true;
    }

    /**
     * Removes the picked wine with the same id and returns whether one was found. The break is
     * needed because removal shifts the later indexes; addSelected keeps ids unique, so at most
     * one can match.
     */
    boolean removeSelected(ChooseWineBean item) {
        boolean result = false;
        for (int i = 0; i < mChoseWineBeanList.size(); i++) {
            if (mChoseWineBeanList.get(i).getId() == item.getId()) {
                mChoseWineBeanList.remove(i);
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Matches by id, not by object identity, so a bean from a reloaded page still counts as
     * picked.
     */
    final boolean isSelected(ChooseWineBean item) {
        for (ChooseWineBean bean : mChoseWineBeanList) {
            if (bean.getId() == item.getId()) return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_left_title:
                onBackPressed();
                break;
            case R.id.toolbar_right_title:
                onUmengEvent("110_ChooseWine_Commit_Click", "选酒页面确定");
                // Copies the picks into an ArrayList because putParcelableArrayListExtra needs
                // that type. With no picks, only a toast is shown.
                ArrayList<ChooseWineBean> winesList = new ArrayList<>();
                for (ChooseWineBean item : mChoseWineBeanList) {
                    winesList.add(item);
                }
                if (winesList.size() > 0) {
                    Intent intent = new Intent(this, CommitRecommendActivity.class);
                    intent.putExtra("key", "choose_wine");
                    intent.putParcelableArrayListExtra("chooseWineList", winesList);
                    // onActivityResult checks for request code 66.
                    startActivityForResult(intent, 66);
                } else {
                    toast("您还未选择酒品");
                }
                break;
            case R.id.layoutAllWine:
                switchTab(0);
                break;
            case R.id.layoutCollect:
                switchTab(1);
                break;
            case R.id.layoutRecommended:
                switchTab(2);
                break;
            // Retries the load for the current tab.
            case R.id.netRefresh:
                loadWines(Type);
                break;
            case R.id.layoutSearchEdit:
                onUmengEvent("110_ChooseWine_Search_Click", "查找酒品点击");
                Intent searchIntent = new Intent(this, SearchWineActivity.class);
                searchIntent.putExtra("isShareWine", true);
                startActivity(searchIntent);
                break;
            // Leaves search mode: it clears the label, resets paging and the load-complete state,
            // empties the shown rows, then reloads the current tab.
            case R.id.searchErrorIcon:
                mSearchErrorIcon.setVisibility(View.GONE);
                mTvSearchWord.setText("");
                mIsShareWine = false;
                mPageIndex = 0;
                mXRefreshView.setLoadComplete(false);
                ChooseWineBeanList.clear();
                mChooseWineAdapter.notifyDataSetChanged();
                loadWines(Type);
                break;
            case R.id.ivSearchFilter:
                onUmengEvent("110_ChooseWine_Filter_Click", "筛选酒品点击");
                Intent filterIntent = new Intent(this, FilterWineActivity.class);
                filterIntent.putExtra("isShareWine", true);
                startActivity(filterIntent);
                break;
        }
    }

    /**
     * Restyles the three tabs, giving the chosen one the accent colour and underline, and reloads
     * only when the tab changes. Tab 0 also shows the search bar, and if it is already current
     * while in search mode it drops the search and reloads. Tabs 1 and 2 hide the search bar.
     */
    void switchTab(int type) {
        switch (type) {
            case 0:
                onUmengEvent("110_ChooseWine_All_Click", "全部酒品点击");
                mLayoutSearch.setVisibility(View.VISIBLE);
                mTvAllWine.setTextColor(Color.parseColor("#c7965b"));
                mTvAllWineLine.setVisibility(View.VISIBLE);
                mTvCollect.setTextColor(Color.parseColor("#7a7a7a"));
                mTvCollectLine.setVisibility(View.GONE);
                mTvRecommend.setTextColor(Color.parseColor("#7a7a7a"));
                mTvRecommendLine.setVisibility(View.GONE);
                // For example, going from Type 1 to 0 clears the rows, sets page 0 and Type 0,
                // then calls loadWines(0).
                if (Type != type) {
                    mXRefreshView.setLoadComplete(false);
                    ChooseWineBeanList.clear();
                    mChooseWineAdapter.notifyDataSetChanged();
                    mPageIndex = 0;
                    Type = type;
                    // Moving to tab 0 also ends search mode, so the reload shows the full list
                    // instead of search results.
                    if (mIsShareWine) {
                        mSearchErrorIcon.setVisibility(View.GONE);
                        mTvSearchWord.setText("");
                        mIvSearchFilter.setImageResource(R.drawable.black_filter_icon);
                        mIsShareWine = false;
                        mXRefreshView.setLoadComplete(false);
                        ChooseWineBeanList.clear();
                        mChooseWineAdapter.notifyDataSetChanged();
                    }
                    loadWines(Type);
                } else if (mIsShareWine) {
                    mPageIndex = 0;
                    mSearchErrorIcon.setVisibility(View.GONE);
                    mTvSearchWord.setText("");
                    mIsShareWine = false;
                    mIvSearchFilter.setImageResource(R.drawable.black_filter_icon);
                    mXRefreshView.setLoadComplete(false);
                    ChooseWineBeanList.clear();
                    mChooseWineAdapter.notifyDataSetChanged();
                    loadWines(Type);
                }
                break;
            case 1:
                onUmengEvent("110_ChooseWine_Collect_Click", "我的收藏点击");
                mLayoutSearch.setVisibility(View.GONE);
                mTvAllWine.setTextColor(Color.parseColor("#7a7a7a"));
                mTvAllWineLine.setVisibility(View.GONE);
                mTvCollect.setTextColor(Color.parseColor("#c7965b"));
                mTvCollectLine.setVisibility(View.VISIBLE);
                mTvRecommend.setTextColor(Color.parseColor("#7a7a7a"));
                mTvRecommendLine.setVisibility(View.GONE);
                if (Type != type) {
                    mXRefreshView.setLoadComplete(false);
                    ChooseWineBeanList.clear();
                    mChooseWineAdapter.notifyDataSetChanged();
                    mPageIndex = 0;
                    Type = type;
                    loadWines(Type);
                }
                break;
            case 2:
                onUmengEvent("110_ChooseWine_Recommend_Click", "推荐过的点击");
                mLayoutSearch.setVisibility(View.GONE);
                mTvAllWine.setTextColor(Color.parseColor("#7a7a7a"));
                mTvAllWineLine.setVisibility(View.GONE);
                mTvCollect.setTextColor(Color.parseColor("#7a7a7a"));
                mTvCollectLine.setVisibility(View.GONE);
                mTvRecommend.setTextColor(Color.parseColor("#c7965b"));
                mTvRecommendLine.setVisibility(View.VISIBLE);
                if (Type != type) {
                    mXRefreshView.setLoadComplete(false);
                    ChooseWineBeanList.clear();
                    mChooseWineAdapter.notifyDataSetChanged();
                    mPageIndex = 0;
                    Type = type;
                    loadWines(Type);
                }
                break;
        }
    }

    @Override
    protected void isShowSuccess(boolean isSuccess) {
        super.isShowSuccess(isSuccess);
        // When isSuccess is false, hides the list area and the confirm button.
        mLayoutChooseWine.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        mRightTitle.setVisibility(isSuccess ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 66 is the request code the confirm button uses.
        if (66 == requestCode) {
            // The share was committed, so this screen reports OK to its own caller and closes.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Any other result comes from CommitRecommendActivity's back press, which returns
                // its possibly edited wines under "list". That list replaces the picks here.
                ArrayList<ChooseWineBean> list = intent.getParcelableArrayListExtra("list");
                mChoseWineBeanList.clear();
                for (ChooseWineBean item : list) {
                    // Goes through addSelected so that duplicate ids collapse.
                    addSelected(item);
                }
                updateCommitButton(!mChoseWineBeanList.isEmpty(), mChoseWineBeanList.size());
                // Walks the shown rows with index i and refreshes only the rows whose checked flag
                // differs from the new picks.
                int i = 0;
                for (ChooseWineBean item : ChooseWineBeanList) {
                    boolean newSelect = isSelected(item);
                    if (newSelect != item.isChecked()) {
                        item.setChecked(newSelect);
                        mChooseWineAdapter.notifyItemChanged(i);
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Listens for "com.evberex.wine.collect_changed" and is given this activity to act on.
     */
    private CollectChangeReceiver mCollectReceiver = new CollectChangeReceiver(this);

    @Override
    protected void onDestroy() {
        // Unregistered on every destroy, matching the single register call in onCreate.
        unregisterReceiver(mCollectReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page view on every resume, not only on the first start.
        onUmengEvent("110_ChooseWineActivity_PV", "选酒页面PV");
    }

    @Override
    public void onBackPressed() {
        onUmengEvent("110_ChooseWine_Cancel_Click", "选酒页面取消");
        // Asks before leaving when a draft is saved under "choose_wine" or wines are picked, since
        // leaving discards them. The dialog can't be cancelled, and only the positive button
        // finishes; otherwise back works normally.
        if (CommitRecommendActivity.getRecommendText(this, "choose_wine").length() > 0 || (mChoseWineBeanList != null && !mChoseWineBeanList.isEmpty())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("您在此页的操作将不再保存，确定放弃分享操作吗？").setCancelable(false)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }).create().show();
        } else {
            super.onBackPressed();
        }
    }

}
