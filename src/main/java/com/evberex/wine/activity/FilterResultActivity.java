/*
 * Shows wine products matching a search word or filter values from the launching intent, in a
 * two-column grid that loads page by page. onCreate reads the extras into fields, initViews sets
 * up the search box in one of three modes and builds the adapter over the shared products list,
 * and initData starts the first load. Each load runs a FilterResultLoadTask on the thread pool.
 * The price and volume tabs in onClick change sortType, clear products and restart at page 1. A
 * receiver for the collect-changed broadcast lives from onCreate to onDestroy.
 */
package com.evberex.wine.activity;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transition.activity.ActivityTransition;
import com.transition.activity.ActivityTransitionBuilder;
import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.adapter.ShowWineAdapter;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.model.WineBean;
import com.evberex.wine.view.WineItemAnimator;
import com.evberex.wine.view.xrefreshview.ShareItemListener;
import com.evberex.wine.view.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FilterResultActivity extends BaseActivity {

    String hotWord;
    String category;
    String type;
    String country;

    private RecyclerView recyclerView;
    ShowWineAdapter adapter;

    private TextView priceText, priceLine, volumeText, volumeLine;
    /**
     * Sort order sent with each load: 0 and 1 come from alternating price clicks and 2 from the
     * volume tab. It starts at 0 to match the sort used by the first load in initData.
     */
    int sortType = 0;
    /**
     * Only the parity of this count matters: odd selects sortType 1, even selects 0. The volume
     * tab sets it to 1, so the next price click makes it even.
     */
    private int priceClickCount = 0;

    /**
     * Filter ids read from the intent, where -1 means the filter is absent; the search box mode in
     * initViews depends on them.
     */
    int origin = -1;
    int brand = -1;
    /**
     * Backing list handed to ShowWineAdapter. It is cleared before every re-sorted load, so new
     * results replace the old ones instead of being appended.
     */
    List<WineBean> products = new ArrayList<>();
    /**
     * Next page to request; reset to 1 whenever the sort changes.
     */
    int page = 1;
    XRefreshView refreshView;
    EditText searchInput;
    ImageView searchInputErrorIcon;
    boolean canSearch;
    String shareWine;
    private TextView searchButton;
    LinearLayout noResultLayout;
    String condition;

    private ActivityTransition transitionHelper;

    private CollectChangedReceiver collectReceiver = new CollectChangedReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must run before super.onCreate and setContentView add content, or the
        // window throws. Content transitions exist only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_result);

        // The helper is built only when the launcher set the transition extra. onBackPressed
        // depends on it staying null otherwise.
        if (getIntent().getBooleanExtra("transition", false)) {
            transitionHelper = ActivityTransitionBuilder.from(getIntent())
                    .animTarget(findViewById(R.id.toolbar))
                    .duration(100)
                    .build(savedInstanceState);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new FilterResultBackClickListener(this));
        // Set up front, so a caller waiting for a result gets RESULT_OK when the activity finishes
        // without setting another result.
        setResult(RESULT_OK);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evberex.wine.collect_changed");
        // Registered once here and released in onDestroy. Keep
        // the two calls paired.
        registerReceiver(collectReceiver, intentFilter);

        // String extras fall back to "" so the isEmpty checks and the text concatenation in
        // initViews never meet null. Only condition is kept as given and may be null.
        hotWord = getIntent().getStringExtra("hotword") != null ? getIntent().getStringExtra("hotword") : "";
        // Both int extras end up as the extra's value, or -1 when it is absent.
        origin = getIntent().getIntExtra("origin", -1) != -1 ? getIntent().getIntExtra("origin", -1) : -1;
        brand = getIntent().getIntExtra("brand", -1) != -1 ? getIntent().getIntExtra("brand", -1) : -1;
        category = getIntent().getStringExtra("category") != null ? getIntent().getStringExtra("category") : "";
        type = getIntent().getStringExtra("type") != null ? getIntent().getStringExtra("type") : "";
        country = getIntent().getStringExtra("country") != null ? getIntent().getStringExtra("country") : "";
        condition = getIntent().getStringExtra("condition");

        canSearch = getIntent().getBooleanExtra("canSearch", false);

        initViews();
        initData();
    }

    private void initViews() {
        refreshView = (XRefreshView) findViewById(R.id.filterResultRefresh);
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);

        //搜索无结果View
        noResultLayout = (LinearLayout) findViewById(R.id.layoutNoResult);
        //搜索Button
        searchButton = (TextView) findViewById(R.id.tvSearchWine);

        //返回Button
        findViewById(R.id.ivSearchBack).setOnClickListener(new FilterResultSearchBackClickListener(this));

        if (origin == -1 && brand == -1 && StringUtils.isEmpty(country) && StringUtils.isEmpty(category) && !StringUtils.isEmpty(type)) {
        }

        //搜索输入框
        searchInputErrorIcon = (ImageView) findViewById(R.id.ivSearchInputError);
        searchInput = (EditText) findViewById(R.id.etSearchInput);
        searchInput.setSingleLine();

        // Three modes. With canSearch the box is editable and uses one listener set. Without it
        // and with no filter at all, the box only shows the word and opens search on tap.
        // Otherwise filters are present and a second editable listener set is used.
        if (canSearch) {
            searchInput.setCursorVisible(false);
            //区分是否正在输入信息
            searchInput.addTextChangedListener(new FilterTextWatcher(this));
            searchInput.setOnEditorActionListener(new FilterResultEditorActionListener(this));
            //触摸事件
            searchInput.setOnTouchListener(new FilterResultSearchTouchListener(this));
            searchButton.setOnClickListener(new FilterResultKeepFiltersSearchClickListener(this));
        } else {
            if (origin == -1 && brand == -1 && StringUtils.isEmpty(country) && StringUtils.isEmpty(category) && StringUtils.isEmpty(type)) {
                searchButton.setOnClickListener(new FilterResultRetryClickListener(this));
                // Every filter string is empty in this branch, so the text is hotWord alone; a
                // hotword of "red" shows "red".
                searchInput.setText(hotWord + category + type + country);
                // TYPE_NULL keeps the soft keyboard from opening, so a tap reaches the click
                // listener below instead of starting an edit.
                searchInput.setInputType(InputType.TYPE_NULL);
                findViewById(R.id.etSearchInput).setOnClickListener(new FilterResultSearchWineClickListener(this));
            } else {
                searchInput.setCursorVisible(false);
                //区分是否正在输入信息
                searchInput.addTextChangedListener(new FilterTextWatcher(this));
                searchInput.setOnEditorActionListener(new FilterResultEditorActionHandler(this));
                //触摸事件
                searchInput.setOnTouchListener(new FilterResultTouchListener(this));
                searchButton.setOnClickListener(new FilterResultSearchClickListener(this));
            }
        }

        //内容
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        // Vertical grid with two columns; the adapter reads the same products list that the load
        // tasks fill.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new WineItemAnimator());
        adapter = new ShowWineAdapter(this, products);
        adapter.setShareItemListener(new ShareItemListener(this));
        adapter.setListener(new FilterResultItemClickListener(this));
        recyclerView.setAdapter(adapter);
        // Keeps the load-more footer visible after loading completes.
        refreshView.setHideFooterWhenComplete(false);

        priceText = (TextView) findViewById(R.id.tvFilterPrice);
        priceLine = (TextView) findViewById(R.id.tvFilterPriceLine);
        volumeText = (TextView) findViewById(R.id.tvFilterVolume);
        volumeLine = (TextView) findViewById(R.id.tvFilterVolumeLine);
        // The volume tab starts unselected, so its underline is painted in the content background
        // color.
        volumeLine.setBackgroundColor(getResources().getColor(R.color.contentBackground));
    }

    private void initData() {
        //加载数据
        products.clear();
        // The first load uses sort 0, matching sortType's initial value, and the page field, which
        // is 1 at this point.
        loadProducts(0, page);
        refreshView.setXRefreshViewListener(new FilterResultRefreshListener(this));
    }

    /**
     * The page parameter shadows the field, and callers pass the field's value. Each call starts a
     * fresh task on the shared thread pool, so several loads can be in flight at once.
     */
    final void loadProducts(final int sort, final int page) {
        FilterResultLoadTask searchRecommendTask = new FilterResultLoadTask(this, sort, page);
        searchRecommendTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivSearchInputError: {
                searchInput.setText("");
                break;
            }
            // Highlights the price text and underline in one color and hides the volume underline
            // before choosing the sort.
            case R.id.tvFilterPrice: {
                priceText.setTextColor(Color.parseColor("#a70e2e"));
                volumeText.setTextColor(getResources().getColor(R.color.black_common));
                priceLine.setVisibility(View.VISIBLE);
                priceLine.setBackgroundColor(Color.parseColor("#a70e2e"));
                volumeLine.setVisibility(View.GONE);
                priceClickCount++;
                // Example from a fresh screen: the first click makes the count 1, which is odd, so
                // sortType becomes 1 and a reload runs. The second click makes it 2, which is
                // even, so sortType returns to 0 and reloads again.
                if (priceClickCount % 2 == 0) {
                    priceText.setText(getString(R.string.result_price_up));
                    // Reload only when the sort actually changes. The list is cleared and page
                    // reset to 1 first, so pages in the old order are not mixed with the new ones.
                    if (sortType != 0) {
                        products.clear();
                        page = 1;
                        sortType = 0;
                        loadProducts(sortType, page);
                    }
                } else if (priceClickCount % 2 == 1) {
                    priceText.setText(getString(R.string.result_price_down));
                    if (sortType != 1) {
                        products.clear();
                        page = 1;
                        sortType = 1;
                        loadProducts(sortType, page);
                    }
                }
                break;
            }
            case R.id.tvFilterVolume: {
                priceText.setTextColor(getResources().getColor(R.color.black_common));
                volumeText.setTextColor(Color.parseColor("#a70e2e"));
                priceLine.setVisibility(View.GONE);
                volumeLine.setVisibility(View.VISIBLE);
                volumeLine.setBackgroundColor(Color.parseColor("#a70e2e"));
                // Selecting volume resets the price label and sets the count to 1. The next price
                // click then yields 2, which is even, giving sort 0 with the matching label.
                priceText.setText(getString(R.string.result_price_up));
                priceClickCount = 1;
                // Repeated volume clicks do nothing once sortType is already 2.
                if (sortType != 2) {
                    products.clear();
                    page = 1;
                    sortType = 2;
                    loadProducts(sortType, page);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(collectReceiver);
    }

    @Override
    public void onBackPressed() {
        // Plays the helper's exit animation when it was built in onCreate, and falls back to the
        // default back behavior otherwise.
        if (transitionHelper != null) transitionHelper.exit(this);
        else super.onBackPressed();
    }

}
