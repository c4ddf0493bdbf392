/*
 * Shows items in a list sorted by letter, with a side bar of letters for jumping through it.
 * onCreate sets up the toolbar, takes the shared DataManager instance and finds the views, then
 * bindListeners starts AlphaOrderLoadTask on the thread pool and attaches the side-bar letter
 * listener. setupAdapter and setupWizard are package-visible and take the letter set, so the
 * separate task and listener classes, which are all given this activity, can reach them. A failed
 * load hides the list layout, and a tap on the refresh view starts the load again.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.adapter.AlphaOrderAdapter;
import com.evberex.wine.model.SortedItem;
import com.evberex.wine.util.DataManager;
import com.evberex.wine.view.SideBar;
import com.evberex.wine.view.WineItemAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AlphaOrderActivity extends BaseActivity {

    private Toolbar toolbar;
    private SideBar sideBar;
    private TextView dialogView;
    RecyclerView recyclerView;
    AlphaOrderAdapter adapter;
    DataManager wineDataManager;
    /**
     * Shared list: the adapter is built on this same list and setupWizard reads its first entry.
     */
    List<SortedItem> items = new ArrayList();
    TextView wizardView;
    /**
     * Set to the item count when setupWizard runs.
     */
    int itemCount;
    private RelativeLayout alphaLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alpha_order);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_center_title)).setText(getString(R.string.title_activity_alpha_order));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new AlphaOrderBackClickListener(this));
        wineDataManager = DataManager.getInstance();
        wizardView = (TextView) findViewById(R.id.wizard);
        initViews();
        bindListeners();
    }

    private void initViews() {
        alphaLayout=(RelativeLayout)findViewById(R.id.layoutAlpha);
        dialogView = (TextView) findViewById(R.id.dialog);
        recyclerView = (RecyclerView) findViewById(R.id.rvAlphaOrder);
        recyclerView.setItemAnimator(new WineItemAnimator());
        sideBar = (SideBar) findViewById(R.id.alphaOrderSidrbar);
        sideBar.setTextView(dialogView);
    }

    private void bindListeners() {
        //加载数据
        loadData();
        sideBar.setOnTouchingLetterChangedListener(new AlphaOrderLetterListener(this));
    }

    /**
     * The wizard view starts with the first item's info text. Its tag holds the index of the item
     * whose info it shows, starting at 0.
     */
    final void setupWizard(Set<String> letters) {
        // The list is created at declaration, so this only fails if the field is reassigned; an
        // empty list still reaches get(0), which throws IndexOutOfBoundsException, so at least one
        // item is required.
        if (items != null) {
            itemCount = items.size();
            SortedItem first = items.get(0);
            wizardView.setTag(0);
            wizardView.setText(first.getInfo());
            // The layout listener gets the letter set; requestLayout forces a layout pass after
            // the new text so the listener is called.
            wizardView.getViewTreeObserver().addOnGlobalLayoutListener(new AlphaOrderLayoutListener(this, letters));
            wizardView.requestLayout();
        }
    }

    /**
     * 创建适配器并为列表list绑定适配器,设置侧边栏字母列表
     */
    final void setupAdapter(Set<String> letters) {
        // The adapter wraps the items list itself, not a copy made here.
        adapter = new AlphaOrderAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The sticky-header decoration is built from the adapter, so it has to come after the
        // adapter exists.
        recyclerView.addItemDecoration(new com.stickyheader.decoration.StickyHeaderDecoration(adapter));
        // The side bar gets the letters in the Set's iteration order, so a sorted set gives A to Z
        // and a hash set gives no fixed order.
        ArrayList<String> letterList = new ArrayList(letters);
        sideBar.setAlphaLetterList(letterList);
        adapter.setOnItemClickListener(new FilterItemClickListener(this));
    }

    //异步加载数据
    private void loadData() {
        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        new AlphaOrderLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void isShowSuccess(boolean success) {
        super.isShowSuccess(success);
        // GONE also frees the layout's space, so only the failure views stay on screen.
        alphaLayout.setVisibility(success?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        //数据加载失败--再加载
            case R.id.netRefresh:
                loadData();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning from another screen counts as another page view.
        onUmengEvent("102_Fiter_Place_PV", "筛选产地PV");
    }
}
