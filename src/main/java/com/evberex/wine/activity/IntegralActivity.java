/*
 * Lists integral records in a single-column list with sticky section headers and load-more paging,
 * filtered by a type picked from a dropdown popup. onCreate builds the views. initListeners then
 * attaches the scroll and load-more listeners and starts the first IntegralListTask, which
 * receives the activity. Each of the popup's three entries gets a listener holding the activity
 * and the popup, and selectedType decides which entry is highlighted. isShowSuccess hides the list
 * when loading fails.
 */
package com.evberex.wine.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.stickyheader.decoration.StickyHeaderDecoration;
import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.adapter.IntegralAdapter;
import com.evberex.wine.model.IntegralBean;
import com.evberex.wine.view.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity {

    RecyclerView recyclerView;
    IntegralAdapter adapter;

    ImageView typeArrow, chooseArrow;
    XRefreshView refreshView;
    private LinearLayout chooseLayout;
    private View headerView;
    private TextView typeChooseText;
    TextView secondHeaderTitle, integralCount, integralToMoney, useIntegral;
    LinearLayout typeLayout;
    List<IntegralBean> integrals = new ArrayList<>();
    /**
     * Values 0, 1 and 2 match the all, income and pay entries in the popup.
     */
    int selectedType = 0;
    /**
     * Page counter that starts at 0; nothing in this class changes it.
     */
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleText = (TextView) findViewById(R.id.toolbar_center_title);
        titleText.setText(getString(R.string.title_activity_integral));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new IntegralCloseListener(this));

        initViews();
        initListeners();
    }

    private void initViews() {
        chooseLayout = (LinearLayout) findViewById(R.id.layoutIntegralChoose);
        // This layout and typeChooseText both route through onClick and open the same popup,
        // anchored to whichever view was tapped.
        chooseLayout.setOnClickListener(this);
        typeLayout = (LinearLayout) findViewById(R.id.layoutIntegralType);
        recyclerView = (RecyclerView) findViewById(R.id.rvIntegral);
        // Single column. GridLayoutManager extends LinearLayoutManager, and the cast in
        // computeStickyOffset depends on that.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IntegralAdapter(this, integrals);
        headerView = findViewById(R.id.integralHeaderView);
        typeChooseText = (TextView) headerView.findViewById(R.id.tvIntegralTypeChoose);
        typeChooseText.setOnClickListener(this);
        integralCount = (TextView) headerView.findViewById(R.id.tvIntegralCount);
        integralToMoney = (TextView) headerView.findViewById(R.id.tvIntegralToMoney);
        typeArrow = (ImageView) headerView.findViewById(R.id.ivIntegralTypeChooseArrow);
        useIntegral = (TextView) headerView.findViewById(R.id.tvUseIntegral);
        // Hidden at first, although its click listener is already attached.
        useIntegral.setVisibility(View.GONE);
        useIntegral.setOnClickListener(new IntegralMainClickListener(this));
        chooseArrow = (ImageView) findViewById(R.id.ivIntegralChooseArrow);
        secondHeaderTitle = (TextView) findViewById(R.id.tvSecondHeaderTitle);

        recyclerView.setAdapter(adapter);
        // The sticky decoration takes its headers from the same adapter that supplies the rows.
        recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));

        refreshView = (XRefreshView) findViewById(R.id.refreshIntegral);
        refreshView.setPullRefreshEnable(false);
        refreshView.setAutoLoadMore(true);
        refreshView.setPullLoadEnable(true);
    }

    private void initListeners() {
        recyclerView.addOnScrollListener(new IntegralScrollListener(this));
        refreshView.setXRefreshViewListener(new IntegralRefreshListener(this));
        // The first load starts only after both listeners are attached, so load-more callbacks are
        // in place when results arrive.
        loadData();
    }

    final void loadData() {
        IntegralListTask integralListTask = new IntegralListTask(this);
        integralListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Estimates how far the list has scrolled in pixels, using one row's height for every row
     * above. Example: first visible position 3, the row at position 4 is 100 px tall with top 40,
     * so offset = 100 * 3 - 40 = 260. With no view at the next position, as in an empty list, it
     * returns 0 and installs nothing.
     */
    public int computeStickyOffset(RecyclerView recycler) {
        LinearLayoutManager ell = (LinearLayoutManager) recycler.getLayoutManager();
        int startChildIndex = ell.findFirstVisibleItemPosition();
        View firstVisibleChildView = ell.findViewByPosition(startChildIndex + 1);
        int itemHeight = 0;
        int offset = 0;
        if (firstVisibleChildView != null) {
            itemHeight = firstVisibleChildView.getHeight();
            final View finalFirstVisibleChildView = firstVisibleChildView;
            final View headerRoot = finalFirstVisibleChildView.findViewById(R.id.tvHeader);
            final LinearLayoutManager finalEll = ell;
            final int finalStartChildIndex = startChildIndex;
            // setOnScrollListener fills a single slot each call, separate from the list used by
            // addOnScrollListener in initListeners, so only the newest header-title listener stays
            // installed.
            recycler.setOnScrollListener(new IntegralHeaderTitleScrollListener(this, finalFirstVisibleChildView, headerRoot, finalEll, finalStartChildIndex));
            offset = (itemHeight * startChildIndex) - firstVisibleChildView.getTop();
        }
        return offset;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvIntegralTypeChoose: {
                // Both arrows switch to the open icon while the popup shows, whichever view opened
                // it.
                typeArrow.setImageResource(R.drawable.checkmore_open);
                chooseArrow.setImageResource(R.drawable.checkmore_open);
                showTypePopup(typeChooseText);
                break;
            }
            case R.id.layoutIntegralChoose: {
                typeArrow.setImageResource(R.drawable.checkmore_open);
                chooseArrow.setImageResource(R.drawable.checkmore_open);
                showTypePopup(chooseLayout);
                break;
            }
            // Retry reruns loadData with the fields as they currently stand.
            case R.id.netRefresh:
                loadData();
                break;
        }
    }

    private void showTypePopup(final View view) {
        View popupView = getLayoutInflater().inflate(R.layout.integral_popup_layout, null);
        // Full width and content height. The last argument makes the popup focusable, so it takes
        // key and touch focus while shown.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout layoutIntegral = (LinearLayout) popupView.findViewById(R.id.layoutIntegral);
        // An alpha of 229 out of 255 leaves the popup background slightly see-through.
        layoutIntegral.getBackground().setAlpha(229);
        TextView all = (TextView) popupView.findViewById(R.id.tvAllIntegral);
        all.setOnClickListener(new IntegralAllFilterClickListener(this, popupWindow));
        TextView income = (TextView) popupView.findViewById(R.id.tvIncomeIntegral);
        income.setOnClickListener(new IntegralBonusFilterClickListener(this, popupWindow));
        TextView pay = (TextView) popupView.findViewById(R.id.tvPayIntegral);
        pay.setOnClickListener(new IntegralGiftFilterClickListener(this, popupWindow));
        // The entry matching selectedType gets the accent color and the other two stay white.
        all.setTextColor(selectedType == 0 ? Color.parseColor("#bf9158") : Color.WHITE);
        income.setTextColor(selectedType == 1 ? Color.parseColor("#bf9158") : Color.WHITE);
        pay.setTextColor(selectedType == 2 ? Color.parseColor("#bf9158") : Color.WHITE);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Outside touches dismiss a popup only when it has a background drawable, so an empty
        // BitmapDrawable is set to enable setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(new IntegralPopupDismissListener(this));
        popupWindow.showAsDropDown(view);
    }

    @Override
    protected void isShowSuccess(boolean isSuccess) {
        super.isShowSuccess(isSuccess);
        // The list is shown only after a successful load and removed from layout otherwise.
        recyclerView.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    }
}
