/*
 * Runs a points ledger screen: a header with point totals, a filter popup for all, income or
 * expense entries, and a list that grows through load-more. onCreate sets up the toolbar and
 * listeners, binds views in initViews, and starts the first background load in initData before the
 * adapter over bonusList is attached. The listener, runnable and task objects are each built with
 * the activity, so its package-private fields and final methods are within their reach. filterType
 * 0, 1 or 2 picks both the highlighted popup entry and the header title. isShowSuccess shows or
 * hides the scroll container and scrolls back to the top when it reappears.
 */
package com.evberex.wine.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.adapter.IntegralAdapter;
import com.evberex.wine.util.DensityUtils;
import com.evberex.wine.util.DisplayUtil;
import com.evberex.wine.model.IntegralBean;
import com.evberex.wine.view.BonusRecyclerView;
import com.evberex.wine.view.BonusScrollView;
import com.evberex.wine.view.swipetoload.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class BonusActivity extends BaseActivity {
    private View headerView;
    View coverLayout;
    PopupWindow popupWindow;
    private TextView secondHeaderTitle;


    private TextView typeChooseText;
    ImageView typeArrow;
    private TextView allIntegralText;
    private TextView incomeIntegralText;
    private TextView payIntegralText;


    TextView integralCount;
    TextView integralToMoney;
    TextView useIntegral;
    TextView noRecordText;

    /**
     * IntegralAdapter in onCreate is given this same list instance.
     */
    List<IntegralBean> bonusList = new ArrayList<>();
    /**
     * 0 means all entries, 1 income and 2 expense, as both updateFilterTitle and showFilterPopup
     * read it.
     */
    int filterType = 0;
    int pageNumber = 0;
    BonusRecyclerView recyclerView;
    IntegralAdapter adapter;
    SwipeToLoadLayout swipeLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);
        noRecordText = (TextView) findViewById(R.id.no_record_text);
        coverLayout = findViewById(R.id.cover_layout);
        coverLayout.setOnClickListener(new BonusExpandClickListener(this));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Looks up cover_layout again, so containerView is the same view as coverLayout; the
        // layout listener gets it together with the toolbar.
        View containerView = findViewById(R.id.cover_layout);
        containerView.getViewTreeObserver().addOnGlobalLayoutListener(new BonusLayoutListener(this, containerView, toolbar));

        ((TextView) findViewById(R.id.toolbar_center_title)).setText(getString(R.string.title_activity_integral));
        // The default title is blanked so only the centered title TextView shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new BonusCloseClickListener(this));
        initViews();
        initData();
        // Built after initData has already started the load task; it wraps the shared bonusList
        // rather than a separate list.
        adapter = new IntegralAdapter(this, bonusList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new com.stickyheader.decoration.StickyHeaderDecoration(adapter));
        // A GridLayoutManager with one span and vertical orientation lays the rows out as a plain
        // single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
    }


    private void initViews() {
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swiper);
        // Paging only goes forward: load-more is on and pull-to-refresh is off.
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setOnLoadMoreListener(new BonusLoadMoreListener(this));
        swipeLayout.setSwipeStyle(0);
        recyclerView = (BonusRecyclerView) this.findViewById(R.id.swipe_target);
        // The list does not take part in nested scrolling; instead the BonusScrollView container
        // is handed to it as its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setParent((BonusScrollView) findViewById(R.id.container));
        headerView = findViewById(R.id.integralHeaderView);
        typeChooseText = (TextView) headerView.findViewById(R.id.tvIntegralTypeChoose);
        integralCount = (TextView) headerView.findViewById(R.id.tvIntegralCount);
        integralToMoney = (TextView) headerView.findViewById(R.id.tvIntegralToMoney);
        typeArrow = (ImageView) headerView.findViewById(R.id.ivIntegralTypeChooseArrow);
        useIntegral = (TextView) headerView.findViewById(R.id.tvUseIntegral);
        // The use-points button starts hidden, although its click listener is still registered.
        useIntegral.setVisibility(View.GONE);
        useIntegral.setOnClickListener(new BonusUseBonusClickListener(this));
        secondHeaderTitle = (TextView) findViewById(R.id.tvSecondHeaderTitle);
    }

    private void initData() {
        loadData();
    }

    final void loadData() {
        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // waiting on the default serial executor; it takes no arguments.
        new BonusIntegrationLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.netRefresh: {
                // The network retry view reloads the data.
                loadData();
                break;
            }
            default:
                break;
        }
    }

    final void showFilterPopup() {
        // The popup is built once. Later calls only recolor and reshow it, and the three filter
        // TextViews are assigned only here, which is why the coloring below can run.
        if (popupWindow == null) {
            final View contentView = getLayoutInflater().inflate(R.layout.integral_popup_layout, null);
            // -2 is the value of LayoutParams.WRAP_CONTENT, so the popup sizes to its content; the
            // final true makes it focusable.
            int width = -2;
            int height = -2;
            popupWindow = new PopupWindow(contentView, width, height, true);
            ((LinearLayout) contentView.findViewById(R.id.layoutIntegral)).getBackground().setAlpha(229);
            allIntegralText = (TextView) contentView.findViewById(R.id.tvAllIntegral);
            allIntegralText.setOnClickListener(new BonusFilterAllClickListener(this));
            incomeIntegralText = (TextView) contentView.findViewById(R.id.tvIncomeIntegral);
            incomeIntegralText.setOnClickListener(new BonusFilterIncomeClickListener(this));
            payIntegralText = (TextView) contentView.findViewById(R.id.tvPayIntegral);
            payIntegralText.setOnClickListener(new BonusFilterPayClickListener(this));

            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable, even an empty one, is what lets the outside-touch setting
            // dismiss the popup on older Android versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable((Bitmap) null));
            popupWindow.setOnDismissListener(new BonusPopupDismissListener(this));
        }

        // The active filter gets the highlight color and the other entries get -1, which as an
        // ARGB int is opaque white.
        allIntegralText.setTextColor(filterType == 0 ? Color.parseColor("#bf9158") : -1);
        incomeIntegralText.setTextColor(filterType == 1 ? Color.parseColor("#bf9158") : -1);
        payIntegralText.setTextColor(filterType == 2 ? Color.parseColor("#bf9158") : -1);
        // center the popup horizontally on screen
        int xOffset = (DisplayUtil.getScreenWidth(this) - (int) DensityUtils.dp2px(this, 125.54f)) / 2;
        // Example: on a 1080 px screen at density 3, 125.54 dp is about 376 px, so xOffset = (1080
        // − 376) / 2 = 352. With yOffset 0 the popup sits right under coverLayout.
        int yOffset = 0;
        popupWindow.showAsDropDown(coverLayout, xOffset, yOffset);
    }

    @Override
    protected void isShowSuccess(boolean isShow) {
        super.isShowSuccess(isShow);
        View containerView = findViewById(R.id.container);
        // The old visibility is saved so the scroll-to-top runs only when the container goes from
        // hidden to visible, not on every success. INVISIBLE keeps its layout space.
        int preVis = containerView.getVisibility();
        containerView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        if (isShow && preVis != View.VISIBLE) {
            containerView.post(new BonusScrollToTopRunnable(this, containerView));
        }
    }

    final void updateFilterTitle() {
        // Any value other than 0, 1 or 2 leaves the current title text unchanged.
        switch (filterType) {
            case 0:
                typeChooseText.setText("全部账单");
                break;
            case 1:
                typeChooseText.setText("收入");
                break;
            case 2:
                typeChooseText.setText("支出");
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sends a page-view event each time the screen resumes.
        onUmengEvent("110_BonusActivity_PV", "达人积分页面PV");
    }
}
