/*
 * Builds the home screen: a pull-to-refresh two-column wine grid whose header holds an
 * auto-scrolling banner pager with dot indicators and a vertical container that receives blocks
 * described by server JSON. onCreate registers push under the account id when logged in, registers
 * the broadcast receiver, wires the views, then builds the adapter, which starts the index load
 * task. Results arrive through addTemplateBlock, showBanners and loadWines, and loadWines(int)
 * fetches later pages. Before each reload the header container keeps its first child and drops the
 * rest, and the cart badge and avatar are refreshed on resume and in reload. Leaving the screen
 * takes two back presses with no touch in between.
 */
package com.evberex.wine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.adapter.HomeWineAdapter;
import com.evberex.wine.config.AppRouter;
import com.evberex.wine.model.Banner;
import com.evberex.wine.model.BannerItem;
import com.evberex.wine.model.HotWineBean;
import com.evberex.wine.util.CacheManager;
import com.evberex.wine.util.DensityUtils;
import com.evberex.wine.util.DisplayUtil;
import com.evberex.wine.util.ImageUtils;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.view.FlingGallery;
import com.evberex.wine.view.NestRecyclerView;
import com.evberex.wine.view.WineItemAnimator;
import com.evberex.wine.view.autoviewpager.AutoScrollViewPager;
import com.evberex.wine.view.autoviewpager.BannerPagerAdapter;
import com.evberex.wine.view.xrefreshview.ShareItemListener;
import com.evberex.wine.view.xrefreshview.XRefreshView;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用主界面
 */
public class MainActivity extends BaseActivity {
    /**
     * Grid of wines with the banner header; it is handed the banner pager in initAdapterAndList.
     */
    NestRecyclerView recyclerView;
    private TextView netRefreshView;
    /**
     * Wraps the same wines list object, so loadWines(JSONArray) edits that list in place and then
     * notifies this adapter.
     */
    HomeWineAdapter adapter;
    private LinearLayout noNetLayout;
    /**
     * Red dot on the cart; hidden whenever the user is logged out or reload runs.
     */
    ImageView homePoint;
    XRefreshView refreshView;
    private SimpleDraweeView headerIcon;
    /**
     * Current list page; loadWines(JSONArray) sets it back to 1 whenever a non-null first page
     * replaces the list.
     */
    int page = 1;
    /**
     * Dot indicators for the banners, holding one non-clickable RadioButton per banner, but only
     * when there is more than one banner.
     */
    RadioGroup pointGroup;
    /**
     * Shared with HomeWineAdapter and never reassigned, only cleared and refilled, so the adapter
     * always sees the current items.
     */
    List<BannerItem> wines = new ArrayList<BannerItem>();
    /**
     * Pages handed to BannerPagerAdapter; cleared and rebuilt on every non-null showBanners call.
     */
    List<View> bannerViews = new ArrayList<View>();
    private AutoScrollViewPager bannerPager;
    private View headerView;
    /**
     * Child 0 always stays in place; block i is inserted at index i + 1, and reloads remove every
     * child from index 1 onward.
     */
    LinearLayout headerContainer;
    ImageView cartIcon;
    private AccountManager userHelper;
    /**
     * Created together with the activity and registered for five app-specific actions in onCreate.
     */
    private UserBroadcastReceiver receiver = new UserBroadcastReceiver(this);
    boolean initialized = true;
    private LinearLayout searchLayout;
    /**
     * Set by the first back press and cleared by any touch, so only a second press with no touch
     * in between closes the screen.
     */
    private boolean exitArmed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // BootInfoTask is started with execute(), so it runs on AsyncTask's serial executor, while
        // the other tasks here use the thread pool.
        loadHomeConfig();
        XGPushConfig.enableDebug(this, false);
        Context context = getApplicationContext();
        // The account is read fresh on each call; no cached login state is kept on the activity
        // apart from userHelper.
        if (new AccountManager(this).readAccount().isLoggedIn()) {
            // The account id must be a decimal integer string, otherwise parseInt throws
            // NumberFormatException before push is registered.
            int acc = Integer.parseInt(new AccountManager(this).readAccount().getId());
            String userId;
            // Ids below 10 get a leading zero: id 7 becomes "07", while id 42 stays "42".
            if (acc < 10) {
                userId = "0" + acc;
            } else {
                userId = String.valueOf(acc);
            }
            Log.d("main", "用户的useride为:" + userId);
            // Push is registered under that id string, so pushes can target this account; the
            // callback gets the activity.
            XGPushManager.registerPush(context, userId, new MainPushCallback(this));
        } else {
            // Logged-out users are registered with no account string.
            XGPushManager.registerPush(context,new PushRegisterCallback(this));
        }
        // The install channel comes from the manifest meta-data entry named UMENG_CHANNEL.
        XGPushConfig.setInstallChannel(this, DisplayUtil.getMetaData(this,"UMENG_CHANNEL"));
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evberex.wine.profile_changed");
        filter.addAction("com.evberex.wine.user_logined");
        filter.addAction("com.evberex.wine.user_logout");
        filter.addAction("com.evberex.wine.collect_changed");
        filter.addAction("com.evberex.wine.receive_message");
        // Registered once here and unregistered in onDestroy. Both run on the
        // main thread, so no broadcast can reach the receiver before initViews below has run.
        registerReceiver(receiver, filter);
        // Must be set before initViews, because loadAvatar inside it reads the account through
        // userHelper.
        userHelper = new AccountManager(this);
        // Order matters: initAdapterAndList uses recyclerView, refreshView and netRefreshView,
        // which are only looked up here.
        initViews();
        initAdapterAndList();
        // Only the launching intent is handled here; later intents reach the same method through
        // onNewIntent.
        handleIntentUrl();
        Beta.checkUpgrade(false, false);
    }

    /**
     * Shows the account avatar only when logged in and the avatar URL is non-empty; both other
     * cases fall back to the default drawable.
     */
    final void loadAvatar() {
        boolean b = userHelper.readAccount().isLoggedIn();
        if (b) {
            String url = userHelper.readAccount().getAvatar();
            if (!StringUtils.isEmpty(url)) {
                headerIcon.setImageURI(Uri.parse(url));
            } else {
                headerIcon.setImageResource(R.drawable.main_default_avatar);
            }
        } else {
            headerIcon.setImageResource(R.drawable.main_default_avatar);
        }
    }

    private void initViews() {
        refreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Pull-up loading is enabled and starts automatically when the list end is reached.
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setMoveForHorizontal(true);
        netRefreshView = (TextView) findViewById(R.id.netRefresh);
        noNetLayout = (LinearLayout) findViewById(R.id.layoutNoNet);
        homePoint = (ImageView) findViewById(R.id.ivHomePoint);
        cartIcon = (ImageView) findViewById(R.id.fb_wine_cart);
        headerIcon = (SimpleDraweeView) findViewById(R.id.sdv_header_icon);
        // Clicks on the avatar and the search bar are handled by this activity's onClick.
        headerIcon.setOnClickListener(this);
        // Ratio 1 keeps the avatar square, with its height taken from its width.
        headerIcon.setAspectRatio(1f);
        loadAvatar();
        recyclerView = (NestRecyclerView) findViewById(R.id.swipe_target);
        recyclerView.setHasFixedSize(true);
        searchLayout = (LinearLayout) findViewById(R.id.titleSearchBtn);
        searchLayout.setOnClickListener(this);
    }

    private void initAdapterAndList() {
        adapter = new HomeWineAdapter(this, wines);
        adapter.setShareItemListener(new ShareItemListener(this));
        // Two spans, orientation 1 (vertical), not reversed: wines fill two columns row by row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, 1, false));
        recyclerView.setItemAnimator(new WineItemAnimator());
        // The header layout is inflated through the adapter, so the banner pager, dot group and
        // block container are looked up inside it rather than in the activity layout.
        headerView = adapter.setHeaderView(R.layout.header_layout_show_wine, recyclerView);
        headerContainer = (LinearLayout) headerView.findViewById(R.id.layout_header_show_wine);
        bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.auto_viewpager_show_wine);
        pointGroup = (RadioGroup) headerView.findViewById(R.id.radio_group_wine_point);
        // The list is handed the pager; this must happen after the pager is found in the header.
        recyclerView.setAutoScrollViewPager(bannerPager);
        recyclerView.setAdapter(adapter);
        bindAdapterListener();
        // The first load starts only after the adapter is attached, so its results have a list and
        // header to fill.
        loadHomeData();
        refreshView.setXRefreshViewListener(new RefreshListener(this));
        netRefreshView.setOnClickListener(new RetryClickListener(this));
    }

    private void bindAdapterListener() {
        adapter.setItemListener(new HomeWineItemClickListener(this));
    }

    /**
     * Each call starts a new task on the thread pool, so two quick calls can run at the same time.
     */
    final void loadHomeData() {
        IndexLoadTask task = new IndexLoadTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // Adds the header block described by the "template" field; a null block adds the "all wines" title
    void addTemplateBlock(int i, JSONObject product) {
        // optString gives an empty string for a missing "template", so no case matches, template
        // stays -1 and nothing is added.
        if (product != null) {
            final String type = product.optString("template");
            int template = -1;
            // Type names map to numbers that pick the builder: for example "hot" gives 1, which
            // builds a gallery block, and "shortcut" gives 0, which builds a category row.
            switch (type) {
                case "filter":
                    template = 3;
                    break;
                case "shortcut":
                    template = 0;
                    break;
                case "hot":
                    template = 1;
                    break;
                case "topic":
                    template = 2;
                    break;
            }
            switch (template) {
                case 1:
                    addGalleryBlock(product, i);
                    break;
                case 2:
                    addListBlock(product, i);
                    break;
                case 0:
                    addCategoryBlock(product,i);
                    break;
                case 3:
                    addFilterBlock(product, i);
                    break;
            }
        } else {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(this.getResources().getColor(R.color.contentBackground));
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 7.7 dp gap above the title; the density helper turns dp into pixels for the current
            // screen.
            layoutParams2.setMargins(0, (int) DensityUtils.dp2px(this, 7.7f), 0, 0);
            textView.setHeight((int) DensityUtils.dp2px(this, 33.95f));
            textView.setWidth(DisplayUtil.getScreenWidth(this));
            textView.setTextColor(getResources().getColor(R.color.black_common));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(1);
            textView.getPaint().setFakeBoldText(true);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.72f);
            textView.setText("一 全部酒品 一");
            layout.addView(textView, layoutParams2);
            // Like every block builder here, inserts at i + 1; i + 1 must not exceed the
            // container's current child count, or ViewGroup.addView throws
            // IndexOutOfBoundsException.
            headerContainer.addView(layout, i + 1);
        }
    }

    private void addFilterBlock(JSONObject product, int i) {
        if (product != null) {
            // Inflated without a parent; the title is framed with dashes as "一 title 一".
            View filterView = LayoutInflater.from(this).inflate(R.layout.main_filter_layout, null);
            TextView titleText = (TextView) filterView.findViewById(R.id.tvFilterTitle);
            titleText.setText("一 " + product.optString("title") + " 一");
            headerContainer.addView(filterView, i + 1);
        }
    }

    /**
     * Builds a white block with an 8.66 dp spacer in the page background color, a bold centred
     * title, then one full-width image per list entry, each opening its entry's "url".
     */
    private void addListBlock(JSONObject product, int i) {
        if (product != null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            TextView top = new TextView(this);
            top.setHeight((int) DensityUtils.dp2px(this, 8.66f));
            top.setBackgroundColor(getResources().getColor(R.color.contentBackground));
            top.setWidth(DisplayUtil.getScreenWidth(this));
            layout.addView(top);
            TextView titleText = new TextView(this);
            titleText.setHeight((int) DensityUtils.dp2px(this, 40.69f));
            titleText.setWidth(DisplayUtil.getScreenWidth(this));
            titleText.setTextColor(getResources().getColor(R.color.black_common));
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            titleText.setMaxLines(1);
            titleText.getPaint().setFakeBoldText(true);
            titleText.setGravity(Gravity.CENTER);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.72f);
            titleText.setText("一 " + product.optString("title") + " 一");
            layout.addView(titleText);
            // A missing "list" still adds the spacer and title, but no images.
            JSONArray array = product.optJSONArray("list");
            if (array != null) {
                int length = array.length();
                for (int j = 0; j < length; j++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Every image but the first gets a 6.41 dp top gap, so three images have two
                    // gaps.
                    params.setMargins(0, j != 0 ? (int) DensityUtils.dp2px(this, 6.41f) : 0, 0, 0);
                    SimpleDraweeView banner = new SimpleDraweeView(this);
                    banner.setLayoutParams(params);
                    // Each image is sized against the full screen width.
                    ImageUtils.setImageFitWidth(banner, array.optJSONObject(j).optString("img"), DisplayUtil.getScreenWidth(this));
                    String url = array.optJSONObject(j).optString("url");
                    banner.setOnClickListener(new UrlClickListener(this, url));
                    layout.addView(banner);
                }
            }
            headerContainer.addView(layout, i + 1);
        }
    }

    /**
     * Same spacer and title as the list block, followed by a horizontal FlingGallery of hot wines.
     */
    private void addGalleryBlock(JSONObject product, int i) {
        if (product != null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            TextView top = new TextView(this);
            top.setHeight((int) DensityUtils.dp2px(this, 8.66f));
            top.setBackgroundColor(getResources().getColor(R.color.contentBackground));
            top.setWidth(DisplayUtil.getScreenWidth(this));
            layout.addView(top);
            TextView titleText = new TextView(this);
            titleText.setHeight((int) DensityUtils.dp2px(this, 40.69f));
            titleText.setWidth(DisplayUtil.getScreenWidth(this));
            titleText.setTextColor(getResources().getColor(R.color.black_common));
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            titleText.setMaxLines(1);
            titleText.getPaint().setFakeBoldText(true);
            titleText.setGravity(Gravity.CENTER);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.72f);
            titleText.setText("一 " + product.optString("title") + " 一");
            layout.addView(titleText);
            FlingGallery gallery = new FlingGallery(this);
            gallery.setSpacing((int) DensityUtils.dp2px(this, 10f));
            gallery.setBackgroundColor(Color.WHITE);
            gallery.setUnselectedAlpha(255);
            gallery.setLayoutParams(new Gallery.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            JSONArray array = product.optJSONArray("list");
            // With a missing or empty list the gallery is still added, but it gets no adapter.
            if (array != null && array.length() > 0) {
                bindGallery(gallery, array);
            }
            layout.addView(gallery);
            headerContainer.addView(layout, i + 1);
        }
    }

    /**
     * Turns each list entry into a HotWineBean, pads short lists, and binds the adapter and
     * listeners.
     */
    private void bindGallery(FlingGallery gallery, JSONArray array) {
        if (array != null) {
            List<HotWineBean> hotWineBeans = new ArrayList<HotWineBean>();
            int count = array.length();
            for (int j = 0; j < count; j++) {
                HotWineBean bean = new HotWineBean(array.optJSONObject(j));
                hotWineBeans.add(bean);
            }
            // Lists of one or two items are repeated before binding
            if (count == 1) {
                // A list of one item becomes two after the first addAll and four after the second,
                // so the single item appears four times.
                hotWineBeans.addAll(hotWineBeans);
                hotWineBeans.addAll(hotWineBeans);
            } else if (count == 2) {
                // Two items A, B become A, B, A, B.
                hotWineBeans.addAll(hotWineBeans);
            }
            gallery.setAdapter(new BannerGalleryAdapter(this, hotWineBeans));
            // Start in the middle so the gallery can be scrolled both ways
            gallery.setSelection(Integer.MAX_VALUE / 2);
            gallery.setOnItemSelectedListener(new EmptyItemSelectedListener(this));
            // The click listener gets the padded list, the same one the adapter shows.
            gallery.setOnItemClickListener(new HotItemClickListener(this, hotWineBeans));
        }
    }

    /**
     * Builds one row of shortcut columns, each with a square image, a one-line caption and a click
     * that opens its "url".
     */
    private void addCategoryBlock(JSONObject product, int i) {
        if (product != null) {
            // A LinearLayout is horizontal by default, so the columns sit side by side.
            LinearLayout container = new LinearLayout(this);
            container.setBackgroundColor(Color.WHITE);
            JSONArray data = product.optJSONArray("list");
            if (data != null) {
                int count = data.length();
                // The weight sum equals the number of entries and each column has weight 1, so
                // five shortcuts each get one fifth of the row.
                container.setWeightSum(count);
                for (int j = 0; j < count; j++) {
                    LinearLayout imgLayout = new LinearLayout(this);
                    imgLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    linearParams.setMargins(0, (int) DensityUtils.dp2px(this, 14.28f), 0, (int) DensityUtils.dp2px(this, 16.45f));
                    imgLayout.setLayoutParams(linearParams);

                    SimpleDraweeView imageView = new SimpleDraweeView(this);
                    // Ratio 1 keeps each icon square, with its height taken from its width after
                    // the 22 dp side margins.
                    imageView.setAspectRatio(1);
                    imageView.setImageURI(Uri.parse(data.optJSONObject(j).optString("img")));
                    LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearParams1.setMargins((int) DensityUtils.dp2px(this, 22f), 0, (int) DensityUtils.dp2px(this, 22f), 0);
                    imgLayout.addView(imageView, linearParams1);

                    LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    linearParams2.setMargins(0, (int) DensityUtils.dp2px(this, 7.8f), 0, 0);
                    TextView textView = new TextView(this);
                    textView.setTextColor(getResources().getColor(R.color.black_common));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    textView.setGravity(Gravity.CENTER);
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setText(data.optJSONObject(j).optString("caption"));
                    textView.setLayoutParams(linearParams2);
                    imgLayout.addView(textView);
                    container.addView(imgLayout);
                    String url = data.optJSONObject(j).optString("url");
                    imgLayout.setOnClickListener(new MainUrlClickListener(this, url));
                }
                // The row is only inserted when "list" exists; with no list no block is added.
                headerContainer.addView(container, i + 1);
            }
        }
    }

    /**
     * Replaces the grid contents with the first page of wines.
     */
    void loadWines(JSONArray items) {
        // Cleared before the null check, so a null array leaves the list empty; in that case page
        // is not reset and the adapter is not notified.
        wines.clear();
        if (items != null) {
            int len = items.length();
            page = 1;
            for (int i = 0; i < len; i++) {
                BannerItem wine = new BannerItem(items.optJSONObject(i));
                wines.add(wine);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the dot indicators, the pages and the pager adapter from the banner array; a null
     * array only clears the dots.
     */
    final void showBanners(JSONArray list) {
        pointGroup.removeAllViews();
        if (list != null) {
            int len = list.length();
            // More than one banner scrolls in a cycle every 6000 ms; exactly one stops scrolling;
            // an empty array leaves the earlier scroll state as it was.
            if (len > 1) {
                bannerPager.startAutoScroll(6000);
                bannerPager.setCycle(true);
                bannerPager.setInterval(6000);
            } else if (list.length() == 1) {
                bannerPager.stopAutoScroll();
                bannerPager.setCycle(false);
            }
            // Dots are only drawn for two or more banners; one banner shows no indicator.
            if (len > 1) {
                pointGroup.setVisibility(View.VISIBLE);
                for (int j = 0; j < list.length(); j++) {
                    RadioButton button = new RadioButton(this);
                    button.setClickable(false);
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams((int) DensityUtils.dp2px(this, 16), RadioGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins((int) DensityUtils.dp2px(this, 5), 0, (int) DensityUtils.dp2px(this, 5), 0);
                    button.setButtonDrawable(R.drawable.page_control_sel);
                    pointGroup.addView(button, params);
                }
            }
            bannerViews.clear();
            // Any count except two gives one page per banner; for zero banners bannerViews stays
            // empty.
            if (len != 2) {
                for (int j = 0; j < len; j++) {
                    Banner banner = new Banner(list.optJSONObject(j));
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_show_wine_banner, null);
                    SimpleDraweeView sdvShowWineBanner = (SimpleDraweeView) view.findViewById(R.id.sdv_show_wine_banner);
                    sdvShowWineBanner.setImageURI(Uri.parse(banner.getImage()));
                    sdvShowWineBanner.setAspectRatio(1.4535f);
                    view.setOnClickListener(new BannerClickListener(this, banner));
                    bannerViews.add(view);
                }
            } else if (len == 2) {
                // With exactly two banners, each one gets two pages
                for (int j = 0; j < 4; j++) {
                    // j % 2 picks banners 0, 1, 0, 1, so the pager holds four pages.
                    Banner banner = new Banner(list.optJSONObject(j % 2));
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_show_wine_banner, null);
                    SimpleDraweeView sdvShowWineBanner = (SimpleDraweeView) view.findViewById(R.id.sdv_show_wine_banner);
                    sdvShowWineBanner.setAspectRatio(1.4535f);
                    sdvShowWineBanner.setImageURI(Uri.parse(banner.getImage()));
                    // Pages in the two-banner case use PromoClickListener, while all other counts
                    // use BannerClickListener.
                    view.setOnClickListener(new PromoClickListener(this, banner));
                    bannerViews.add(view);
                }
            }
            // Checks the first dot when one exists; there is none when there are fewer than two
            // banners.
            View pointView0 = pointGroup.getChildAt(0);
            if (pointView0 != null)
                ((RadioButton) pointView0).setChecked(true);
            // The listener is given the real banner count (2 in the two-banner case), not the
            // number of pages, which is 4.
            bannerPager.addPageChangeListener(new PageChangeIndicatorListener(this, len));
            // Either way a fresh adapter over bannerViews is set; old child views are removed
            // first when an adapter was already set.
            if (bannerPager.getAdapter() != null) {
                bannerPager.removeAllViews();
                BannerPagerAdapter adapter = new BannerPagerAdapter(bannerViews);
                bannerPager.setAdapter(adapter);
            } else {
                BannerPagerAdapter adapter = new BannerPagerAdapter(bannerViews);
                bannerPager.setAdapter(adapter);
            }
        }
    }

    /**
     * The parameter hides the field page; the task receives the page that was asked for.
     */
    void loadWines(int page) {
        WineListLoadTask task = new WineListLoadTask(MainActivity.this,page);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; each case then logs an analytics event before it
        // navigates.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titleSearchBtn:
                onUmengEvent("102_Main_Search_Click", "首页搜索点击");
                startActivity(new Intent(this, SearchWineActivity.class));
                break;
            case R.id.sdv_header_icon:
                onUmengEvent("102_Main_Avatar_Click", "首页头像点击");
                startActivity(new Intent(this, AccountActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.titleFilterIcon:
                onUmengEvent("102_Main_Filter_Click", "首页筛选点击");
                startActivity(new Intent(this, FilterWineActivity.class));
                break;
            case R.id.fb_wine_cart:
                onUmengEvent("102_Main_Cart_Click", "首页购物车点击");
                // The cart needs a logged-in account; otherwise the login screen opens instead.
                boolean isLogined = userHelper.readAccount().isLoggedIn();
                if (isLogined) {
                    startActivity(new Intent(this, CartActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.sdv_class_plance:
                onUmengEvent("102_Main_Filter_Place", "快捷筛选产地");
                startActivity(new Intent(this, AlphaOrderActivity.class));
                break;
            case R.id.sdv_class_country:
                onUmengEvent("102_Main_Filter_Country", "快捷筛选国家");
                startActivity(new Intent(this, WineCountryActivity.class));
                break;
            case R.id.sdv_class_brand:
                onUmengEvent("102_Main_Filter_Brand", "快捷筛选品牌");
                startActivity(new Intent(this, BrandChooseActivity.class));
                break;
            case R.id.sdv_class_variety:
                onUmengEvent("102_Main_Filter_Varieties", "快捷筛选品种");
                startActivity(new Intent(this, VarietiesChooseActivity.class));
                break;
            case R.id.sdv_class_kind:
                onUmengEvent("102_Main_Filter_Kinds", "快捷筛选类型");
                startActivity(new Intent(this, WineTypeActivity.class));
                break;
            case R.id.netRefresh:
                // Keeps header child 0 and removes every block after it, so the next load does not
                // add duplicates.
                while (headerContainer.getChildCount() > 1) {
                    headerContainer.removeViewAt(1);
                }
                loadHomeData();
                break;
            default:

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with stopAutoScroll in onPause, so the banners only move while the screen is
        // visible.
        bannerPager.startAutoScroll();
        refreshCart();
        onUmengEvent("102_MainActivity_PV", "进入首页");
    }

    /**
     * Logged in: a RedDotLoadTask with the shared CacheManager updates the badge in the
     * background. Logged out: the dot is hidden and the plain cart icon is shown straight away.
     */
    public void refreshCart() {
        boolean isLogined = userHelper.readAccount().isLoggedIn();
        if (isLogined) {
            CacheManager cacheManager = CacheManager.getInstance(this);
            RedDotLoadTask task = new RedDotLoadTask(MainActivity.this,cacheManager);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            homePoint.setVisibility(View.INVISIBLE);
            cartIcon.setImageResource(R.drawable.ic_cart);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        bannerPager.stopAutoScroll();
    }

    /**
     * Pairs with registerReceiver in onCreate.
     */
    @Override
    protected void onDestroy() {
        // The receiver stays registered through pauses and is released when the activity is
        // destroyed.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    final void reload() {
        // Resets the badge first; refreshCart then starts a new badge load when the user is logged
        // in.
        homePoint.setVisibility(View.INVISIBLE);
        cartIcon.setImageResource(R.drawable.ic_cart);
        refreshCart();
        // The same three avatar cases as loadAvatar, evaluated again for the current account.
        boolean b = userHelper.readAccount().isLoggedIn();
        if (b) {
            String url = userHelper.readAccount().getAvatar();
            if (!StringUtils.isEmpty(url)) {
                headerIcon.setImageURI(Uri.parse(url));
            } else {
                headerIcon.setImageResource(R.drawable.main_default_avatar);
            }
        } else {
            headerIcon.setImageResource(R.drawable.main_default_avatar);
        }
        // Clears the server-built blocks before reloading, as the net-retry click does.
        while (headerContainer.getChildCount() > 1) {
            headerContainer.removeViewAt(1);
        }
        loadHomeData();
    }

    @Override
    public void onBackPressed() {
        // First press only shows a toast and arms the flag; no timer is used, so the flag stays
        // set until a touch clears it.
        if (!exitArmed) {
            Toast.makeText(this, R.string.info_press_again2exit, Toast.LENGTH_SHORT).show();
            exitArmed = true;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch, including on the toast's screen, disarms the pending exit before the event is
        // dispatched as usual.
        exitArmed = false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because handleIntentUrl reads getIntent() and would otherwise
        // see the old intent.
        setIntent(intent);
        handleIntentUrl();
    }

    private void handleIntentUrl() {
        // Only an intent with a "url" extra is routed; the extra is read again for the call.
        if (getIntent().getStringExtra("url") != null) {
            AppRouter.getInstance().route(getIntent().getStringExtra("url"));
        }
    }

    @Override
    protected void isShowSuccess(boolean show) {
        // show=true displays the list and cart button and hides the no-network layout; show=false
        // does the reverse.
        refreshView.setVisibility(show ? View.VISIBLE : View.GONE);
        cartIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        noNetLayout.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    private void loadHomeConfig() {
        // Started once from onCreate before anything else, and not awaited.
        BootInfoTask task = new BootInfoTask(this);
        task.execute();
    }
}
