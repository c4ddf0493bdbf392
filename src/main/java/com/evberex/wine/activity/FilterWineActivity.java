/*
 * Builds a wine filter screen whose sections are grids filled from JSON arrays by the populate
 * methods: price and volume ranges in three-column rows, and years, places, categories, brands,
 * countries and types in four-column rows. Each cell is tagged with its slot index and given a
 * click listener object that holds this activity. Every section keeps a selected slot index plus a
 * chosen id or value. Its on...Selected method moves the highlight between cells and, on a click,
 * calls updateResult, which shows a prompt when nothing is chosen or else starts a count task. The
 * clear action resets every section through the same methods in clear mode, and the eight slot
 * indexes are saved with the instance state. onCreate sets up spacing and views before
 * bindListeners starts the background data load.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.util.DensityUtils;
import com.evberex.wine.util.DisplayUtil;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.model.FilterBrandBean;
import com.evberex.wine.model.FilterCategoryBean;
import com.evberex.wine.model.FilterCountryBean;
import com.evberex.wine.model.FilterPlaceBean;
import com.evberex.wine.model.FilterTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FilterWineActivity extends BaseActivity {

    /**
     * Bottom bar holding the result text and button; isShowSuccess shows or hides it together with
     * filterScroll.
     */
    private LinearLayout bottomLayout;
    /**
     * A quarter of the screen width in pixels, set in onCreate; for a 1080 px wide screen it is
     * 270. Place, category and brand cells use it as the fixed width of both caption lines.
     */
    private int itemWidth;
    /**
     * Read from the intent extra "isShareWine" in onCreate, and false when the extra is absent.
     */
    boolean shareMode;
    NestedScrollView filterScroll;

    /**
     * Toolbar right-hand text that doubles as the clear action. Its color tells the user whether
     * any criterion is set: gray when none is, white otherwise, as updateResult and
     * clearAllFilters set it.
     */
    private TextView clearButton;
    //用来记录上一次选择的类型
    private int typePosition = -1;
    /**
     * Each position field holds the slot index, which is the cell's tag, of the highlighted cell
     * in its section, or -1 when nothing there is highlighted. All eight are written by
     * onSaveInstanceState and read back in onCreate.
     */
    private int categoryPosition = -1;
    private int countryPosition = -1;
    private int brandPosition = -1;
    private int placePosition = -1;
    private int yearPosition = -1;
    private int pricePosition = -1;
    private int volumePosition = -1;

    /**
     * Each list holds only the cells that carry data, in build order. Selection code indexes a
     * list with the clicked cell's slot tag, and that matches the list index as long as every
     * blank filler slot comes after the last filled one, as the padding slots of a last row do.
     */
    private List<View> typeViews = new ArrayList<View>();
    private List<View> categoryViews = new ArrayList<View>();
    private List<View> countryViews = new ArrayList<View>();
    private List<View> brandViews = new ArrayList<View>();
    private List<View> placeViews = new ArrayList<View>();
    private List<View> yearViews = new ArrayList<View>();
    private List<View> volumeViews = new ArrayList<View>();
    private List<View> priceViews = new ArrayList<View>();

    /**
     * Section containers from the layout. The populate methods append one horizontal row to them
     * for every three or four entries.
     */
    private LinearLayout priceLayout;
    private LinearLayout volumeLayout;
    private LinearLayout typeLayout;
    private LinearLayout countryLayout;
    private LinearLayout brandLayout;
    private LinearLayout categoryLayout;
    private LinearLayout placeLayout;
    private LinearLayout yearLayout;
    /**
     * With no criterion chosen, updateResult and clearAllFilters put a prompt here and paint the
     * button #bebebe. Otherwise updateResult hands the work to the count task.
     */
    TextView resultText;
    Button resultButton;

    /**
     * Typed price bounds. Both fields share priceWatcher, and their cursors stay hidden after
     * every selection change.
     */
    EditText lowPriceEdit, highPriceEdit;
    String keyword;
    /**
     * Spacing unit in pixels, rounded up to a multiple of 4 in onCreate so that its quarter, half
     * and three-quarter splits are exact.
     */
    private int baseSize;
    private int spacingLarge;
    private int spacingSmall;
    private int spacingMedium;
    /**
     * Numeric criteria; -1 means unset. updateResult treats a value of -1 in all three as having
     * no id criterion.
     */
    int typeId = -1,
            brandId = -1,
            categoryId = -1;
    /**
     * Text criteria; null means unset. updateResult tests countryId, placeId, yearValue and
     * volumeValue with StringUtils.isEmpty, but priceLow and priceHigh only against null.
     */
    String countryId = null,
            placeId = null,
            priceLow = null,
            priceHigh = null,
            yearValue = null,
            volumeValue = null;
    /**
     * A single watcher instance attached to both price fields. resetPriceInputs removes it by
     * identity and adds it back, so both fields must use this same object.
     */
    TextWatcher priceWatcher = new FilterWinePriceTextWatcher(this);
    boolean restored;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("typeCurrentPosition", typePosition);
        outState.putInt("categoryCurrentPosition", categoryPosition);
        outState.putInt("countryCurrentPosition", countryPosition);
        outState.putInt("brandCurrentPosition", brandPosition);
        outState.putInt("placeCurrentPosition", placePosition);
        outState.putInt("yearCurrentPosition", yearPosition);
        outState.putInt("priceCurrentPosition", pricePosition);
        outState.putInt("volumeCurrentPosition", volumePosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only when the activity is being recreated. On a first launch
        // every position keeps its initial -1, and restored positions are set before any grid
        // exists.
        if (savedInstanceState != null) {
            typePosition = savedInstanceState.getInt("typeCurrentPosition");
            categoryPosition = savedInstanceState.getInt("categoryCurrentPosition");
            countryPosition = savedInstanceState.getInt("countryCurrentPosition");
            brandPosition = savedInstanceState.getInt("brandCurrentPosition");
            placePosition = savedInstanceState.getInt("placeCurrentPosition");
            yearPosition = savedInstanceState.getInt("yearCurrentPosition");
            pricePosition = savedInstanceState.getInt("priceCurrentPosition");
            volumePosition = savedInstanceState.getInt("volumeCurrentPosition");
            restored = false;
        }
        Intent mIntent = getIntent();
        // A missing extra gives false.
        shareMode = mIntent.getBooleanExtra("isShareWine", false);
        int width = DisplayUtil.getScreenWidth(this);
        // Integer division drops the remainder; for example, a width of 1081 gives 270.
        itemWidth = width / 4;
        // The content view must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_filter_wine);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView text = findViewById(R.id.toolbar_center_title);
        text.setText(getString(R.string.title_activity_filter_wine));
        clearButton = findViewById(R.id.toolbar_right_title);
        clearButton.setText("清空");
        clearButton.setVisibility(View.VISIBLE);
        clearButton.setTextColor(getResources().getColor(R.color.gray_common));
        // A click on the clear text is handled by this activity's onClick, in the
        // toolbar_right_title case.
        clearButton.setOnClickListener(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        // Back navigation is handled by a separate listener object that is given this activity.
        toolbar.setNavigationOnClickListener(new FilterWineCloseListener(this));
        // The 24 dp spacing unit is cast to whole pixels. For example, a value of 66 becomes 68 in
        // the loop below.
        baseSize = (int) DensityUtils.dip2px(this, 24);
        // Rounds up to the next multiple of 4, adding at most 3, so the three splits below divide
        // without remainder.
        while (baseSize % 4 != 0) {
            baseSize++;
        }
        // With baseSize 68, this gives large 51, small 17 and medium 34. In the four-column grids
        // every gap between cells is large+small or medium+medium, both equal to baseSize. Each
        // cell gives up the same 51 px of margin in total, so equally weighted cells stay equal in
        // width.
        spacingLarge = baseSize * 3 / 4;
        // For non-negative values, the shifts divide by 4 and by 2.
        spacingSmall = baseSize >> 2;
        spacingMedium = baseSize >> 1;
        // Views are bound before bindListeners starts the data load, and the spacing fields above
        // are set first. The populate methods read both, so this order must hold.
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        // Only looks views up; all listeners are attached in bindListeners and onCreate.
        bottomLayout = findViewById(R.id.layoutFilterBottom);
        filterScroll = (NestedScrollView) findViewById(R.id.filterNestScroll);
        lowPriceEdit = (EditText) findViewById(R.id.etLowPrice);
        highPriceEdit = (EditText) findViewById(R.id.etHighPrice);
        // Both price fields start with the cursor hidden; updateResult hides it again after each
        // selection change.
        lowPriceEdit.setCursorVisible(false);
        highPriceEdit.setCursorVisible(false);
        priceLayout = (LinearLayout) findViewById(R.id.layoutFilterPrice);
        volumeLayout = (LinearLayout) findViewById(R.id.layoutFilterVolume);
        typeLayout = (LinearLayout) findViewById(R.id.layoutFilterType);
        countryLayout = (LinearLayout) findViewById(R.id.layoutFilterCountry);
        brandLayout = (LinearLayout) findViewById(R.id.layoutFilterBrand);
        categoryLayout = (LinearLayout) findViewById(R.id.layoutFilterCategory);
        placeLayout = (LinearLayout) findViewById(R.id.layoutFilterPlace);
        yearLayout = (LinearLayout) findViewById(R.id.layoutFilterYear);
        resultText = (TextView) findViewById(R.id.tvFilterResult);
        resultButton = (Button) findViewById(R.id.btnFilterResult);
    }

    private void bindListeners(){
        // Starts the load first. Its background work runs on the thread pool, so the call returns
        // at once and the listeners below are attached straight away.
        loadFilterData();
        // Each price field gets its own touch listener object, built with this activity.
        lowPriceEdit.setOnTouchListener(new FilterWineMinPriceTouchListener(this));
        highPriceEdit.setOnTouchListener(new FilterWineMaxPriceTouchListener(this));
        // The same watcher instance goes on both fields; see priceWatcher.
        lowPriceEdit.addTextChangedListener(priceWatcher);
        highPriceEdit.addTextChangedListener(priceWatcher);
    }

    private void loadFilterData(){
        // Builds a new task on every call, which is needed because a task object can execute only
        // once. Using THREAD_POOL_EXECUTOR lets it run alongside other tasks instead of queuing on
        // the serial default. The refresh click in onClick calls this again.
        new FilterWineDataTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Lays out price ranges three per row. Each entry is a JSON object read with the keys "low"
     * and "high", and an empty or null array adds no rows. priceViews is emptied first, but rows
     * already in the container are left in place.
     */
    void populatePrices(final JSONArray prices) {
        priceViews.clear();
        if (prices != null && prices.length() > 0) {
            // Spacing of 6 dp in pixels. Neighbouring cells each take one such margin, so the gap
            // between them is twice this.
            int margins = (int) DensityUtils.dip2px(this, 6);
            int length = prices.length();
            // Pads the count up to a multiple of 3. For 7 entries, 7 % 3 = 1 and (3 - 1) % 3 = 2,
            // giving (7 + 2) / 3 = 3 rows with slots 7 and 8 left blank. For 6 entries the outer %
            // 3 turns 3 into 0, giving 2 rows.
            int surplus = (3 - length % 3) % 3;
            for (int i = 0; i < (length + surplus) / 3; i++) {
                LinearLayout ll = new LinearLayout(this);
                ll.setWeightSum(3);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = 0; j < 3; j++) {
                    // optJSONObject returns null past the end of the array or for an entry that is
                    // not an object, and such a slot becomes an invisible filler.
                    JSONObject priceRange = prices.optJSONObject(i * 3 + j);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The middle cell has margins on both sides and the outer cells only on their
                    // inner side, so cells are 2 × margins apart with nothing at the row edges.
                    if (j == 1) {
                        params.setMargins(margins, 0, margins, 0);
                    } else if (j == 0) {
                        params.setMargins(0, 0, margins, 0);
                    } else {
                        params.setMargins(margins, 0, 0, 0);
                    }
                    params.weight = 1F;
                    // This local name shadows the priceLayout field and refers to the cell. The
                    // row is added to the field through this.priceLayout below.
                    View priceLayout = LayoutInflater.from(this).inflate(R.layout.rect_filter_layout, null);
                    // The slot index is row × 3 + column; row 1, column 2 gives 5. onPriceSelected
                    // reads it back as its position.
                    priceLayout.setTag(i * 3 + j);
                    if (priceRange != null) {
                        TextView text = (TextView) priceLayout.findViewById(R.id.tvHotWord);
                        // optString yields "" for a missing key. With a high bound the label reads
                        // "low - high元", for example "100 - 200元"; without one it reads "low元以上",
                        // an open-ended range.
                        if (!StringUtils.isEmpty(priceRange.optString("high")))
                            text.setText(priceRange.optString("low") + " - " + priceRange.optString("high") + "元");
                        else
                            text.setText(priceRange.optString("low") + "元以上");
                        final String low = priceRange.optString("low");
                        final String high = priceRange.optString("high");
                        ll.addView(priceLayout, params);
                        priceViews.add(priceLayout);
                        // The listener object is given this activity and the range strings of this
                        // cell.
                        priceLayout.setOnClickListener(new FilterWinePriceClickListener(this, low, high));
                    } else {
                        // INVISIBLE keeps the slot's space, unlike GONE, so a short last row still
                        // has three equal columns.
                        priceLayout.setVisibility(View.INVISIBLE);
                        ll.addView(priceLayout, params);
                    }
                }
                // Every row, including the last, gets bottom padding equal to one gap.
                ll.setPadding(0, 0, 0, margins * 2);
                this.priceLayout.addView(ll);
            }
        }
    }

    /**
     * With flag false, this handles a choice on a price cell. It first clears both typed price
     * fields and resets their background, then toggles or moves the highlight, stores the cell's
     * range and calls updateResult. With flag true, it only removes the current highlight and
     * resets pricePosition. It leaves priceLow and priceHigh alone, does not call updateResult,
     * and never reads item, so item may be null.
     */
    final void onPriceSelected(boolean flag, View item, String minPrice, String maxPrice) {
        // With no price cells built, every branch below would index priceViews, so the call does
        // nothing.
        if (priceViews.size() <= 0) return;
        if (!flag) {
            // 清空输入框的内容，设置为灰色
            lowPriceEdit.setBackgroundResource(R.drawable.rounded_rect_bg); // 默认样式
            highPriceEdit.setBackgroundResource(R.drawable.rounded_rect_bg);
            // The watcher is detached while the fields are emptied; see resetPriceInputs.
            resetPriceInputs();
            // Unboxing fails with a NullPointerException if the cell has no tag, so in this branch
            // item must be a cell built by populatePrices.
            int now = (Integer) item.getTag();
            // Clicking the highlighted cell again deselects it and clears both bounds, which turns
            // the price criterion off.
            if (now == pricePosition) {
                LinearLayout ll = (LinearLayout) priceViews.get(now);
                RelativeLayout layoutHotBackground = (RelativeLayout) ll.findViewById(R.id.layoutHotBackground);
                TextView hotWordsText = (TextView) ll.findViewById(R.id.tvHotWord);
                layoutHotBackground.setBackgroundResource(R.drawable.rounded_rect_bg);
                hotWordsText.setTextColor(getResources().getColor(R.color.black_common));
                pricePosition = -1;
                priceLow = priceHigh = null;
            } else {
                // Nothing was highlighted before, so only the new cell needs restyling.
                if (pricePosition == -1) {
                    LinearLayout ll = (LinearLayout) priceViews.get(now);
                    RelativeLayout layoutHotBackground = (RelativeLayout) ll.findViewById(R.id.layoutHotBackground);
                    TextView hotWordsText = (TextView) ll.findViewById(R.id.tvHotWord);
                    layoutHotBackground.setBackgroundResource(R.drawable.yellow_rect_bg);
                    hotWordsText.setTextColor(Color.WHITE);
                    pricePosition = now;
                    priceLow = minPrice;
                    priceHigh = maxPrice;
                } else {
                    LinearLayout ll = (LinearLayout) priceViews.get(now);
                    RelativeLayout layoutHotBackground = (RelativeLayout) ll.findViewById(R.id.layoutHotBackground);
                    TextView hotWordsText = (TextView) ll.findViewById(R.id.tvHotWord);
                    layoutHotBackground.setBackgroundResource(R.drawable.yellow_rect_bg);
                    hotWordsText.setTextColor(Color.WHITE);
                    // pricePosition still holds the old index here, so it may be overwritten only
                    // after this restyle.
                    ll = (LinearLayout) priceViews.get(pricePosition);
                    layoutHotBackground = (RelativeLayout) ll.findViewById(R.id.layoutHotBackground);
                    hotWordsText = (TextView) ll.findViewById(R.id.tvHotWord);
                    layoutHotBackground.setBackgroundResource(R.drawable.rounded_rect_bg);
                    hotWordsText.setTextColor(getResources().getColor(R.color.black_common));
                    pricePosition = now;
                    priceLow = minPrice;
                    priceHigh = maxPrice;
                }
            }
            // Re-evaluates the criteria after any of the three cases, including a deselect that
            // may leave nothing chosen.
            updateResult();
        } else {
            // Clear mode: when nothing is highlighted there is nothing to undo.
            if (pricePosition != -1) {
                LinearLayout ll = (LinearLayout) priceViews.get(pricePosition);
                RelativeLayout layoutHotBackground = (RelativeLayout) ll.findViewById(R.id.layoutHotBackground);
                TextView hotWordsText = (TextView) ll.findViewById(R.id.tvHotWord);
                layoutHotBackground.setBackgroundResource(R.drawable.rounded_rect_bg);
                hotWordsText.setTextColor(getResources().getColor(R.color.black_common));
                pricePosition = -1;
            }
        }
    }

    /**
     * Uses the same three-way toggle as onPriceSelected, with the chosen volume string stored in
     * volumeValue. Clear mode, with flag true, also nulls volumeValue, does not call updateResult
     * and ignores item. There is no empty-list guard, so a click branch needs volumeViews to hold
     * the tagged index.
     */
    void onVolumeSelected(boolean flag, View item, String volume) {
        if (!flag) {
            // The tag is the slot index from populateVolumes; a null tag makes the unboxing throw.
            int now = (Integer) item.getTag();
            // A second click on the selected volume deselects it and clears volumeValue.
            if (now == volumePosition) {
                LinearLayout ll = (LinearLayout) volumeViews.get(now);
                RelativeLayout layoutHotBackground = (RelativeLayout) ll
                        .findViewById(R.id.layoutHotBackground);
                TextView hotWordsText = (TextView) ll
                        .findViewById(R.id.tvHotWord);
                layoutHotBackground.setBackgroundResource(R.drawable.rounded_rect_bg);
                hotWordsText.setTextColor(getResources().getColor(R.color.black_common));
                volumePosition = -1;
                volumeValue = null;
            } else {
                // No earlier selection: highlight the clicked cell and record its value.
                if (volumePosition == -1) {
                    LinearLayout ll = (LinearLayout) volumeViews.get(now);
                    RelativeLayout layoutHotBackground = (RelativeLayout) ll
                            .findViewById(R.id.layoutHotBackground);
                    TextView hotWordsText = (TextView) ll
                            .findViewById(R.id.tvHotWord);
                    layoutHotBackground.setBackgroundResource(R.drawable.yellow_rect_bg);
                    hotWordsText.setTextColor(Color.WHITE);
                    volumePosition = now;
                    volumeValue = volume;
                } else {
                    // Switching cells: the new cell is highlighted, and the old one, still found
                    // at volumePosition, is restored before the index is moved.
                    LinearLayout ll = (LinearLayout) volumeViews.get(now);
                    RelativeLayout layoutHotBackground = (RelativeLayout) ll
                            .findViewById(R.id.layoutHotBackground);
                    TextView hotWordsText = (TextView) ll
                            .findViewById(R.id.tvHotWord);
                    layoutHotBackground.setBackgroundResource(R.drawable.yellow_rect_bg);
                    hotWordsText.setTextColor(Color.WHITE);
                    ll = (LinearLayout) volumeViews.get(volumePosition);
                    layoutHotBackground = (RelativeLayout) ll.findViewById(R.id.layoutHotBackground);
                    hotWordsText = (TextView) ll.findViewById(R.id.tvHotWord);
                    layoutHotBackground.setBackgroundResource(R.drawable.rounded_rect_bg);
                    hotWordsText.setTextColor(getResources().getColor(R.color.black_common));
                    volumePosition = now;
                    volumeValue = volume;
                }
            }
            // Runs after each click case so the result area and clear text follow the new state.
            updateResult();
        } else {
            // Clear mode restores the highlighted cell, if any, and resets both fields.
            if (volumePosition != -1) {
                LinearLayout ll = (LinearLayout) volumeViews.get(volumePosition);
                RelativeLayout layoutHotBackground = (RelativeLayout) ll
                        .findViewById(R.id.layoutHotBackground);
                TextView hotWordsText = (TextView) ll
                        .findViewById(R.id.tvHotWord);
                layoutHotBackground.setBackgroundResource(R.drawable.rounded_rect_bg);
                hotWordsText.setTextColor(getResources().getColor(R.color.black_common));
                volumePosition = -1;
                volumeValue = null;
            }
        }
    }

    /**
     * Lays out volume strings three per row with the same spacing as the price grid. It adds to
     * whatever volumeViews and volumeLayout already hold, without clearing either.
     */
    final void populateVolumes(final JSONArray volumes) {
        if (volumes != null && volumes.length() > 0) {
            int length = volumes.length();
            // Same padding rule as the price grid; for example, 4 entries give a surplus of 2 and
            // 2 rows.
            int surplus = (3 - length % 3) % 3;
            int margins = (int) DensityUtils.dip2px(this, 6);
            for (int i = 0; i < (length + surplus) / 3; i++) {
                LinearLayout ll = new LinearLayout(this);
                ll.setWeightSum(3);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = 0; j < 3; j++) {
                    // optString returns "" past the end of the array, and the emptiness check
                    // below turns that into an invisible filler.
                    String item = volumes.optString(i * 3 + j);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (j == 1) {
                        params.setMargins(margins, 0, margins, 0);
                    } else if (j == 0) {
                        params.setMargins(0, 0, margins, 0);
                    } else {
                        params.setMargins(margins, 0, 0, 0);
                    }
                    params.weight = 1F;
                    View priceLayout = LayoutInflater.from(this).inflate(R.layout.rect_filter_layout, null);
                    priceLayout.setTag(i * 3 + j);
                    if (!StringUtils.isEmpty(item)) {
                        TextView text = (TextView) priceLayout.findViewById(R.id.tvHotWord);
                        // The label is the raw value followed by "ml", for example "750ml".
                        text.setText(item + "ml");
                        ll.addView(priceLayout, params);
                        final String itemContent = item;
                        // The listener object is given this activity and the raw value without the
                        // unit.
                        priceLayout.setOnClickListener(new FilterWineVolumeClickListener(this, itemContent));
                        volumeViews.add(priceLayout);
                    } else {
                        priceLayout.setVisibility(View.INVISIBLE);
                        ll.addView(priceLayout, params);
                    }
                }
                // Rows after the first get top padding of one gap, so rows are separated by 2 ×
                // margins with no space above the first.
                if (i != 0) {
                    ll.setPadding(0, margins * 2, 0, 0);
                }
                volumeLayout.addView(ll);
            }
        }
    }

    /**
     * Lays out year strings four per row as text over a square background image. yearViews is
     * emptied first, while existing rows in yearLayout stay. An empty or null array adds no rows.
     */
    final void populateYears(final JSONArray years) {
        yearViews.clear();
        if (years != null && years.length() > 0) {
            int length = years.length();
            // Pads the count up to a multiple of 4. For 10 entries, 10 % 4 = 2 and the surplus is
            // 2, giving 3 rows with slots 10 and 11 blank.
            int surplus = (4 - length % 4) % 4;
            for (int i = 0; i < (length + surplus) / 4; i++) {
                LinearLayout ll = new LinearLayout(this);
                ll.setWeightSum(4);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = 0; j < 4; j++) {
                    String item = years.optString(i * 4 + j);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins follow the equal-gap pattern worked out in onCreate: large on the
                    // inner side of the outer columns, small/medium and medium/small for the
                    // middle two.
                    if (j == 0) {
                        params.setMargins(0, 0, spacingLarge, 0);
                    } else if (j == 3) {
                        params.setMargins(spacingLarge, 0, 0, 0);
                    } else if (j == 1) {
                        params.setMargins(spacingSmall, 0, spacingMedium,
                                0);
                    } else {
                        params.setMargins(spacingMedium, 0, spacingSmall, 0);
                    }
                    params.weight = 1F;
                    View priceLayout = LayoutInflater.from(this).inflate(
                            R.layout.item_filter_year, null);
                    SimpleDraweeView draweeView = (SimpleDraweeView) priceLayout.findViewById(R.id.sdvYearImg);
                    // An aspect ratio of 1 makes the image as tall as it is wide.
                    draweeView.setAspectRatio(1f);
                    priceLayout.setTag(i * 4 + j);
                    if (!StringUtils.isEmpty(item)) {
                        // Unselected look; onYearSelected swaps this image to mark a selection.
                        draweeView.setImageResource(R.drawable.filter_year_bg);
                        TextView text = (TextView) priceLayout.findViewById(R.id.tvYear);
                        text.setText(item);
                        final String itemObject = item;
                        priceLayout.setOnClickListener(new FilterWineYearClickListener(this, itemObject));
                        yearViews.add(priceLayout);
                        ll.addView(priceLayout, params);
                    } else {
                        priceLayout.setVisibility(View.INVISIBLE);
                        ll.addView(priceLayout, params);
                    }
                }
                if (i != 0) {
                    ll.setPadding(0, spacingLarge, 0, 0);
                }
                yearLayout.addView(ll);
            }
        }
    }

    /**
     * Marks a selected year by swapping its image to alpha_header_letter_bg with white text, and
     * restores filter_year_bg with black text to unmark it. The toggle rules and clear mode match
     * onVolumeSelected, with the year string kept in yearValue.
     */
    final void onYearSelected(boolean flag, View item, String year) {
        if (!flag) {
            int now = (Integer) item.getTag();
            if (now == yearPosition) {
                // yearPosition equals now in this branch, so either could index the list.
                LinearLayout ll = (LinearLayout) yearViews.get(yearPosition);
                TextView hotWordsText = (TextView) ll
                        .findViewById(R.id.tvYear);
                SimpleDraweeView draweeView = (SimpleDraweeView) ll
                        .findViewById(R.id.sdvYearImg);
                draweeView.setImageResource(R.drawable.filter_year_bg);
                hotWordsText.setTextColor(getResources().getColor(R.color.black_common));
                yearPosition = -1;
                yearValue = null;
            } else {
                if (yearPosition == -1) {
                    // The index is set before the lookup below, which reads it.
                    yearPosition = now;
                    LinearLayout ll = (LinearLayout) yearViews.get(yearPosition);
                    SimpleDraweeView draweeView = (SimpleDraweeView) ll.findViewById(R.id.sdvYearImg);
                    draweeView.setImageResource(R.drawable.alpha_header_letter_bg);
                    TextView hotWordsText = (TextView) ll.findViewById(R.id.tvYear);
                    hotWordsText.setTextColor(Color.WHITE);
                    yearValue = year;
                } else {
                    // 之前取消选择效果
                    LinearLayout ll = (LinearLayout) yearViews.get(yearPosition);
                    TextView hotWordsText = (TextView) ll.findViewById(R.id.tvYear);
                    SimpleDraweeView draweeView = (SimpleDraweeView) ll
                            .findViewById(R.id.sdvYearImg);
                    // Restores the old cell while yearPosition still points at it.
                    draweeView.setImageResource(R.drawable.filter_year_bg);
                    hotWordsText.setTextColor(getResources().getColor(R.color.black_common));
                    // 选中，改变字体颜色
                    yearPosition = now;
                    ll = (LinearLayout) yearViews.get(yearPosition);
                    draweeView = (SimpleDraweeView) ll
                            .findViewById(R.id.sdvYearImg);
                    draweeView.setImageResource(R.drawable.alpha_header_letter_bg);
                    hotWordsText = (TextView) ll.findViewById(R.id.tvYear);
                    hotWordsText.setTextColor(Color.WHITE);
                    yearValue = year;
                }
            }
            // Called only on the click path; clear mode leaves the result area to the caller.
            updateResult();
        } else {
            // Clear mode: restore the highlighted cell, if any, and reset position and value.
            if (yearPosition != -1) {
                LinearLayout ll = (LinearLayout) yearViews.get(yearPosition);
                TextView hotWordsText = (TextView) ll
                        .findViewById(R.id.tvYear);
                SimpleDraweeView draweeView = (SimpleDraweeView) ll
                        .findViewById(R.id.sdvYearImg);
                draweeView
                        .setImageResource(R.drawable.filter_year_bg);
                hotWordsText.setTextColor(getResources().getColor(R.color.black_common));
                yearPosition = -1;
                yearValue = null;
            }
        }
    }

    /**
     * Lays out places four per row, each with an image, an English line and a caption, both set to
     * itemWidth. The section is made visible only when the array has entries. placeViews and
     * placeLayout are not emptied first.
     */
    final void populatePlaces(final JSONArray places) {
        if (places != null && places.length() > 0) {
            placeLayout.setVisibility(View.VISIBLE);
            int length = places.length();
            int surplus = (4 - length % 4) % 4;
            for (int i = 0; i < (length + surplus) / 4; i++) {
                LinearLayout ll = new LinearLayout(this);
                ll.setWeightSum(4);
                // Turning off child clipping lets cells draw beyond the row's bounds.
                ll.setClipChildren(false);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = 0; j < 4; j++) {
                    JSONObject temp = places.optJSONObject(i * 4 + j);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (j == 0) {
                        params.setMargins(0, 0, spacingLarge, 0);
                    } else if (j == 3) {
                        params.setMargins(spacingLarge, 0, 0, 0);
                    } else if (j == 1) {
                        params.setMargins(spacingSmall, 0, spacingMedium,
                                0);
                    } else {
                        params.setMargins(spacingMedium, 0, spacingSmall, 0);
                    }
                    params.weight = 1F;
                    View priceLayout = LayoutInflater.from(this).inflate(
                            R.layout.item_filter_place, null);
                    priceLayout.setTag(i * 4 + j);
                    if (temp != null) {
                        // A bean is built from each JSON object and handed to the cell's listener.
                        final FilterPlaceBean info = new FilterPlaceBean(temp);
                        SimpleDraweeView draweeView = (SimpleDraweeView) priceLayout
                                .findViewById(R.id.sdvPlaceImg);
                        // An aspect ratio of 1.52 is width over height, so an image 152 px wide is
                        // 100 px tall.
                        draweeView.setAspectRatio(1.52f);
                        Uri uri = Uri.parse(info.getImgAll());
                        draweeView.setImageURI(uri);
                        TextView engText = (TextView) priceLayout.findViewById(R.id.tvEng);
                        engText.setText(info.getEng());
                        TextView zhText = (TextView) priceLayout
                                .findViewById(R.id.tvCaption);
                        // Both text lines get a fixed width of a quarter of the screen, set
                        // through the existing layout params.
                        zhText.getLayoutParams().width = itemWidth;
                        engText.getLayoutParams().width = itemWidth;
                        zhText.setText(info.getCaption());
                        priceLayout.setOnClickListener(new FilterWinePlaceClickListener(this, info));
                        ll.addView(priceLayout, params);
                        placeViews.add(priceLayout);
                    } else {
                        priceLayout.setVisibility(View.INVISIBLE);
                        ll.addView(priceLayout, params);
                    }
                }
                placeLayout.addView(ll);
            }
        }
    }

    /**
     * Like the other selectors, except when the highlighted cell is clicked again. There the
     * current visibility of its ivSelect mark decides: if shown, the place is deselected; if not
     * shown, the cell is marked again and placeId is set. isShown is also false when any ancestor
     * is not visible. placeId holds the bean id turned into a string.
     */
    void onPlaceSelected(boolean flag, View item, FilterPlaceBean place) {
        // Does nothing when no place cells exist, in both modes.
        if (placeViews.size() <= 0) return;
        if (!flag) {
            int now = (Integer) item.getTag();
            if (now == placePosition) {
                LinearLayout ll = (LinearLayout) placeViews.get(placePosition);
                TextView engText = (TextView) ll
                        .findViewById(R.id.tvEng);
                TextView zhText = (TextView) ll
                        .findViewById(R.id.tvCaption);
                ImageView ivSelect = (ImageView) ll.findViewById(R.id.ivSelect);
                // Chooses between re-marking and deselecting the cell already at placePosition.
                if (!ivSelect.isShown()) {
                    ivSelect.setVisibility(View.VISIBLE);
                    engText.setTextColor(Color.parseColor("#c7965b"));
                    zhText.setTextColor(Color.parseColor("#c7965b"));
                    placePosition = now;
                    placeId = String.valueOf(place.getId());
                } else {
                    ivSelect.setVisibility(View.GONE);
                    engText.setTextColor(getResources().getColor(R.color.black_common));
                    zhText.setTextColor(getResources().getColor(R.color.black_common));
                    placePosition = -1;
                    placeId = null;
                }
            } else {
                // No earlier selection: mark the new cell with the accent color and its mark view.
                if (placePosition == -1) {
                    placePosition = now;
                    LinearLayout ll = (LinearLayout) placeViews.get(placePosition);
                    TextView engText = (TextView) ll.findViewById(R.id.tvEng);
                    TextView zhText = (TextView) ll.findViewById(R.id.tvCaption);
                    engText.setTextColor(Color.parseColor("#c7965b"));
                    zhText.setTextColor(Color.parseColor("#c7965b"));
                    ImageView ivSelect = (ImageView) ll
                            .findViewById(R.id.ivSelect);
                    ivSelect.setVisibility(View.VISIBLE);
                    placeId = String.valueOf(place.getId());
                } else {
                    // 之前取消选择效果
                    LinearLayout ll = (LinearLayout) placeViews.get(placePosition);
                    TextView engText = (TextView) ll
                            .findViewById(R.id.tvEng);
                    TextView zhText = (TextView) ll
                            .findViewById(R.id.tvCaption);
                    engText.setTextColor(getResources().getColor(R.color.black_common));
                    zhText.setTextColor(getResources().getColor(R.color.black_common));
                    ImageView ivSelect = (ImageView) ll
                            .findViewById(R.id.ivSelect);
                    ivSelect.setVisibility(View.GONE);
                    // 选中，改变字体颜色
                    placePosition = now;
                    ll = (LinearLayout) placeViews.get(placePosition);
                    ivSelect = (ImageView) ll
                            .findViewById(R.id.ivSelect);
                    ivSelect.setVisibility(View.VISIBLE);
                    engText = (TextView) ll.findViewById(R.id.tvEng);
                    zhText = (TextView) ll.findViewById(R.id.tvCaption);
                    engText.setTextColor(Color.parseColor("#c7965b"));
                    zhText.setTextColor(Color.parseColor("#c7965b"));
                    placeId = String.valueOf(place.getId());
                }
            }
            // Click path only; clear mode does not recount.
            updateResult();
        } else {
            // Clear mode hides the mark, restores both text colors and resets the index and id.
            if (placePosition != -1) {
                LinearLayout ll = (LinearLayout) placeViews.get(placePosition);
                TextView engText = (TextView) ll
                        .findViewById(R.id.tvEng);
                TextView zhText = (TextView) ll
                        .findViewById(R.id.tvCaption);
                engText.setTextColor(getResources().getColor(R.color.black_common));
                zhText.setTextColor(getResources().getColor(R.color.black_common));
                ImageView ivSelect = (ImageView) ll
                        .findViewById(R.id.ivSelect);
                ivSelect.setVisibility(View.GONE);
                placePosition = -1;
                placeId = null;
            }
        }
    }

    /**
     * Lays out categories four per row with square images and itemWidth captions, showing the
     * section only when there is data. Row spacing comes from each cell's top margin instead of
     * row padding. categoryViews is not emptied first.
     */
    final void populateCategories(final JSONArray series) {
        if (series != null && series.length() > 0) {
            categoryLayout.setVisibility(View.VISIBLE);
            int length = series.length();
            // Same padding rule as the other four-column grids; for example, 7 entries give a
            // surplus of 1 and 2 rows.
            int surplus = (4 - length % 4) % 4;
            int margins = 0;
            for (int i = 0; i < (length + surplus) / 4; i++) {
                LinearLayout ll = new LinearLayout(this);
                ll.setClipChildren(false);
                ll.setWeightSum(4);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                // The top margin is 0 for the first row and spacingLarge for every later row; once
                // set it is never reset.
                if (i != 0) {
                    margins = spacingLarge;
                }
                for (int j = 0; j < 4; j++) {
                    JSONObject temp = series.optJSONObject(i * 4 + j);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (j == 0) {
                        params.setMargins(0, 0, spacingLarge, 0);
                    } else if (j == 3) {
                        params.setMargins(spacingLarge, 0, 0, 0);
                    } else if (j == 1) {
                        params.setMargins(spacingSmall, 0, spacingMedium,
                                0);
                    } else {
                        params.setMargins(spacingMedium, 0, spacingSmall, 0);
                    }
                    // This overrides the top value passed to setMargins, which is 0.
                    params.topMargin = margins;
                    params.weight = 1F;
                    View priceLayout = LayoutInflater.from(this).inflate(
                            R.layout.item_filter_category, null);
                    priceLayout.setTag(i * 4 + j);
                    if (temp != null) {
                        final FilterCategoryBean info = new FilterCategoryBean(temp);
                        SimpleDraweeView draweeView = (SimpleDraweeView) priceLayout
                                .findViewById(R.id.sdvCategoryImg);
                        draweeView.setAspectRatio(1f);
                        Uri uri = Uri.parse(info.getImgAll());
                        draweeView.setImageURI(uri);
                        TextView engText = (TextView) priceLayout
                                .findViewById(R.id.tvEng);
                        engText.setText(info.getEng());
                        TextView zhText = (TextView) priceLayout.findViewById(R.id.tvCaption);
                        zhText.getLayoutParams().width = itemWidth;
                        engText.getLayoutParams().width = itemWidth;
                        zhText.setText(info.getCaption());
                        // The listener object is given this activity and the bean built from this
                        // entry.
                        priceLayout.setOnClickListener(new FilterWineCategoryClickListener(this, info));
                        ll.addView(priceLayout, params);
                        categoryViews.add(priceLayout);
                    } else {
                        priceLayout.setVisibility(View.INVISIBLE);
                        ll.addView(priceLayout, params);
                    }
                }
                categoryLayout.addView(ll);
            }
        }
    }

    /**
     * The toggle rules match the other selectors, with categoryId holding the bean id and -1
     * meaning none. The empty-list guard applies only to clicks. Clear mode relies on
     * categoryPosition being -1 whenever no cell is highlighted.
     */
    void onCategorySelected(boolean flag, View item, FilterCategoryBean category) {
        if (!flag) {
            if (categoryViews.size() <= 0) return;
            int now = (Integer) item.getTag();
            // A second click on the selected category deselects it and resets categoryId to -1.
            if (now == categoryPosition) {
                LinearLayout ll = (LinearLayout) categoryViews.get(categoryPosition);
                TextView engText = (TextView) ll.findViewById(R.id.tvEng);
                TextView zhText = (TextView) ll.findViewById(R.id.tvCaption);
                ImageView ivSelect = (ImageView) ll.findViewById(R.id.ivSelect);
                ivSelect.setVisibility(View.GONE);
                engText.setTextColor(getResources().getColor(R.color.black_common));
                zhText.setTextColor(getResources().getColor(R.color.black_common));
                categoryPosition = -1;
                categoryId = -1;
            } else {
                // No earlier selection: set the index first, because the lookup reads it.
                if (categoryPosition == -1) {
                    categoryPosition = now;
                    LinearLayout ll = (LinearLayout) categoryViews.get(categoryPosition);
                    TextView engText = (TextView) ll
                            .findViewById(R.id.tvEng);
                    TextView zhText = (TextView) ll
                            .findViewById(R.id.tvCaption);
                    engText.setTextColor(Color.parseColor("#c7965b"));
                    zhText.setTextColor(Color.parseColor("#c7965b"));
                    ImageView ivSelect = (ImageView) ll
                            .findViewById(R.id.ivSelect);
                    ivSelect.setVisibility(View.VISIBLE);
                    categoryId = category.getId();
                } else {
                    // 之前取消选择效果
                    LinearLayout ll = (LinearLayout) categoryViews.get(categoryPosition);
                    TextView engText = (TextView) ll
                            .findViewById(R.id.tvEng);
                    TextView zhText = (TextView) ll
                            .findViewById(R.id.tvCaption);
                    engText.setTextColor(getResources().getColor(R.color.black_common));
                    zhText.setTextColor(getResources().getColor(R.color.black_common));
                    ImageView ivSelect = (ImageView) ll
                            .findViewById(R.id.ivSelect);
                    ivSelect.setVisibility(View.GONE);
                    // 选中，改变字体颜色
                    categoryPosition = now;
                    ll = (LinearLayout) categoryViews.get(categoryPosition);
                    ivSelect = (ImageView) ll
                            .findViewById(R.id.ivSelect);
                    ivSelect.setVisibility(View.VISIBLE);
                    engText = (TextView) ll.findViewById(R.id.tvEng);
                    zhText = (TextView) ll.findViewById(R.id.tvCaption);
                    engText.setTextColor(Color.parseColor("#c7965b"));
                    zhText.setTextColor(Color.parseColor("#c7965b"));
                    categoryId = category.getId();
                }
            }
            // Recounts after every click case.
            updateResult();
        } else {
            // Clear mode: reset only if something is highlighted.
            if (categoryPosition != -1) {
                LinearLayout ll = (LinearLayout) categoryViews.get(categoryPosition);
                TextView engText = (TextView) ll
                        .findViewById(R.id.tvEng);
                TextView zhText = (TextView) ll
                        .findViewById(R.id.tvCaption);
                ImageView ivSelect = (ImageView) ll
                        .findViewById(R.id.ivSelect);
                ivSelect.setVisibility(View.GONE);
                engText.setTextColor(getResources().getColor(R.color.black_common));
                zhText.setTextColor(getResources().getColor(R.color.black_common));
                categoryPosition = -1;
                categoryId = -1;
            }
        }
    }

    /**
     * Unlike the other populate methods, this one removes every existing row and empties
     * brandViews first, so a repeated call replaces the brand grid instead of appending to it.
     */
    final void populateBrands(final JSONArray brands) {
        brandLayout.removeAllViews();
        brandViews.clear();
        if (brands != null && brands.length() > 0) {
            int length = brands.length();
            int surplus = (4 - length % 4) % 4;
            for (int i = 0; i < (length + surplus) / 4; i++) {
                LinearLayout ll = new LinearLayout(this);
                ll.setClipChildren(false);
                ll.setWeightSum(4);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = 0; j < 4; j++) {
                    JSONObject temp = brands.optJSONObject(i * 4 + j);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (j == 0) {
                        params.setMargins(0, 0, spacingLarge, 0);
                    } else if (j == 3) {
                        params.setMargins(spacingLarge, 0, 0, 0);
                    } else if (j == 1) {
                        params.setMargins(spacingSmall, 0, spacingMedium,
                                0);
                    } else {
                        params.setMargins(spacingMedium, 0, spacingSmall, 0);
                    }
                    params.weight = 1F;
                    View priceLayout = LayoutInflater.from(this).inflate(R.layout.item_filter_brand, null);
                    priceLayout.setTag(i * 4 + j);
                    if (temp != null) {
                        final FilterBrandBean info = new FilterBrandBean(temp);
                        SimpleDraweeView draweeView = (SimpleDraweeView) priceLayout
                                .findViewById(R.id.sdvBrandImg);
                        // Width over height; an image 1464567 units wide would be 1000000 units
                        // tall. Height is width divided by this ratio.
                        draweeView.setAspectRatio(1.464567f);
                        Uri uri = Uri.parse(info.getImgAll());
                        draweeView.setImageURI(uri);
                        TextView engText = (TextView) priceLayout.findViewById(R.id.tvEng);
                        engText.setText(info.getEng());
                        TextView zhText = (TextView) priceLayout.findViewById(R.id.tvCaption);
                        zhText.getLayoutParams().width = itemWidth;
                        engText.getLayoutParams().width = itemWidth;
                        zhText.setText(info.getCaption());
                        // Each brand cell's listener is given this activity and the bean parsed
                        // from its JSON object.
                        priceLayout.setOnClickListener(new FilterWineBrandClickListener(this, info));
                        ll.addView(priceLayout, params);
                        brandViews.add(priceLayout);
                    } else {
                        priceLayout.setVisibility(View.INVISIBLE);
                        ll.addView(priceLayout, params);
                    }
                }
                brandLayout.addView(ll);
            }
        }
    }

    /**
     * The toggle rules match the other selectors. The tag is read before the empty guard, so a
     * click item must carry an Integer tag even when there are no brand cells. brandId is set
     * before restyling in the no-previous case.
     */
    void onBrandSelected(boolean flag, View item, FilterBrandBean brand) {
        if (!flag) {
            int now = (Integer) item.getTag();
            if (brandViews.size() <= 0) return;
            // A second click on the selected brand deselects it and resets brandId to -1.
            if (now == brandPosition) {
                LinearLayout ll = (LinearLayout) brandViews.get(brandPosition);
                TextView engText = (TextView) ll.findViewById(R.id.tvEng);
                TextView zhText = (TextView) ll.findViewById(R.id.tvCaption);
                ImageView ivSelect = (ImageView) ll.findViewById(R.id.ivSelect);
                ivSelect.setVisibility(View.GONE);
                engText.setTextColor(getResources().getColor(R.color.black_common));
                zhText.setTextColor(getResources().getColor(R.color.black_common));
                brandPosition = -1;
                brandId = -1;
            } else {
                // No earlier selection: record the index and id, then style the cell found by that
                // index.
                if (brandPosition == -1) {
                    brandPosition = now;
                    brandId = brand.getId();
                    LinearLayout ll = (LinearLayout) brandViews.get(brandPosition);
                    TextView engText = (TextView) ll
                            .findViewById(R.id.tvEng);
                    TextView zhText = (TextView) ll
                            .findViewById(R.id.tvCaption);
                    engText.setTextColor(Color.parseColor("#c7965b"));
                    zhText.setTextColor(Color.parseColor("#c7965b"));
                    ImageView ivSelect = (ImageView) ll
                            .findViewById(R.id.ivSelect);
                    ivSelect.setVisibility(View.VISIBLE);
                } else {
                    // 之前取消选择效果
                    LinearLayout ll = (LinearLayout) brandViews.get(brandPosition);
                    TextView engText = (TextView) ll
                            .findViewById(R.id.tvEng);
                    TextView zhText = (TextView) ll
                            .findViewById(R.id.tvCaption);
                    engText.setTextColor(getResources().getColor(R.color.black_common));
                    zhText.setTextColor(getResources().getColor(R.color.black_common));
                    ImageView ivSelect = (ImageView) ll
                            .findViewById(R.id.ivSelect);
                    ivSelect.setVisibility(View.GONE);
                    // 选中，改变字体颜色
                    brandPosition = now;
                    ll = (LinearLayout) brandViews.get(brandPosition);
                    ivSelect = (ImageView) ll
                            .findViewById(R.id.ivSelect);
                    ivSelect.setVisibility(View.VISIBLE);
                    engText = (TextView) ll.findViewById(R.id.tvEng);
                    zhText = (TextView) ll.findViewById(R.id.tvCaption);
                    engText.setTextColor(Color.parseColor("#c7965b"));
                    zhText.setTextColor(Color.parseColor("#c7965b"));
                    brandId = brand.getId();
                }
            }
            // Logs the id left after whichever click case ran, -1 after a deselect.
            Log.d("brand","brand现在数值:" + brandId);
            updateResult();
        } else {
            // Clear mode: the same reset as a deselect, but without a recount.
            if (brandPosition != -1) {
                LinearLayout ll = (LinearLayout) brandViews.get(brandPosition);
                TextView engText = (TextView) ll
                        .findViewById(R.id.tvEng);
                TextView zhText = (TextView) ll
                        .findViewById(R.id.tvCaption);
                ImageView ivSelect = (ImageView) ll
                        .findViewById(R.id.ivSelect);
                ivSelect.setVisibility(View.GONE);
                engText.setTextColor(getResources().getColor(R.color.black_common));
                zhText.setTextColor(getResources().getColor(R.color.black_common));
                brandPosition = -1;
                brandId = -1;
            }
        }
    }

    /**
     * Lays out countries four per row with 1.52 aspect images. Unlike places, categories and
     * brands, no fixed caption width is set. countryViews is emptied first; rows already in
     * countryLayout stay.
     */
    final void populateCountries(final JSONArray countries) {
        countryViews.clear();
        if (countries != null && countries.length() > 0) {
            int length = countries.length();
            // A padding of (4 - length % 4) % 4 slots fills the last row; for example, 8 entries
            // need none and give 2 rows.
            int surplus = (4 - length % 4) % 4;
            for (int i = 0; i < (length + surplus) / 4; i++) {
                LinearLayout ll = new LinearLayout(this);
                ll.setWeightSum(4);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = 0; j < 4; j++) {
                    JSONObject temp = countries.optJSONObject(i * 4 + j);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (j == 0) {
                        params.setMargins(0, 0, spacingLarge, 0);
                    } else if (j == 3) {
                        params.setMargins(spacingLarge, 0, 0, 0);
                    } else if (j == 1) {
                        params.setMargins(spacingSmall, 0, spacingMedium,
                                0);
                    } else {
                        params.setMargins(spacingMedium, 0, spacingSmall, 0);
                    }
                    params.weight = 1F;
                    View priceLayout = LayoutInflater.from(this).inflate(
                            R.layout.item_filter_country, null);
                    priceLayout.setTag(i * 4 + j);
                    if (temp != null) {
                        final FilterCountryBean info = new FilterCountryBean(temp);
                        SimpleDraweeView draweeView = (SimpleDraweeView) priceLayout
                                .findViewById(R.id.sdvCountryImg);
                        draweeView.setAspectRatio(1.52f);
                        Uri uri = Uri.parse(info.getImgAll());
                        draweeView.setImageURI(uri);
                        TextView engText = (TextView) priceLayout
                                .findViewById(R.id.tvEng);
                        engText.setText(info.getEng());
                        TextView zhText = (TextView) priceLayout.findViewById(R.id.tvCaption);
                        zhText.setText(info.getCaption());
                        // The listener object is given this activity and the country bean.
                        priceLayout.setOnClickListener(new FilterWineCountryClickListener(this, info));
                        countryViews.add(priceLayout);
                        ll.addView(priceLayout, params);
                    } else {
                        priceLayout.setVisibility(View.INVISIBLE);
                        ll.addView(priceLayout, params);
                    }
                }
                countryLayout.addView(ll);
            }
        }
    }

    /**
     * The toggle rules match the other selectors. countryId is a string taken directly from the
     * bean, and null means no country.
     */
    void onCountrySelected(boolean flag, View item, FilterCountryBean country) {
        if (!flag) {
            int now = (Integer) item.getTag();
            // A second click on the selected country deselects it and nulls countryId.
            if (now == countryPosition) {
                LinearLayout ll = (LinearLayout) countryViews.get(countryPosition);
                TextView engText = (TextView) ll
                        .findViewById(R.id.tvEng);
                TextView zhText = (TextView) ll
                        .findViewById(R.id.tvCaption);
                ImageView ivSelect = (ImageView) ll
                        .findViewById(R.id.ivSelect);
                ivSelect.setVisibility(View.GONE);
                engText.setTextColor(getResources().getColor(R.color.black_common));
                zhText.setTextColor(getResources().getColor(R.color.black_common));
                countryPosition = -1;
                countryId = null;
            } else {
                // No earlier selection: set the index before looking up the cell.
                if (countryPosition == -1) {
                    countryPosition = now;
                    LinearLayout ll = (LinearLayout) countryViews.get(countryPosition);
                    TextView engText = (TextView) ll
                            .findViewById(R.id.tvEng);
                    TextView zhText = (TextView) ll
                            .findViewById(R.id.tvCaption);
                    engText.setTextColor(Color.parseColor("#c7965b"));
                    zhText.setTextColor(Color.parseColor("#c7965b"));
                    ImageView ivSelect = (ImageView) ll
                            .findViewById(R.id.ivSelect);
                    ivSelect.setVisibility(View.VISIBLE);
                    countryId = country.getId();
                } else {
                    // 之前取消选择效果
                    LinearLayout ll = (LinearLayout) countryViews.get(countryPosition);
                    TextView engText = (TextView) ll
                            .findViewById(R.id.tvEng);
                    TextView zhText = (TextView) ll
                            .findViewById(R.id.tvCaption);
                    engText.setTextColor(getResources().getColor(R.color.black_common));
                    zhText.setTextColor(getResources().getColor(R.color.black_common));
                    ImageView ivSelect = (ImageView) ll
                            .findViewById(R.id.ivSelect);
                    ivSelect.setVisibility(View.GONE);
                    // 选中，改变字体颜色
                    countryPosition = now;
                    ll = (LinearLayout) countryViews.get(countryPosition);
                    ivSelect = (ImageView) ll
                            .findViewById(R.id.ivSelect);
                    ivSelect.setVisibility(View.VISIBLE);
                    engText = (TextView) ll.findViewById(R.id.tvEng);
                    zhText = (TextView) ll.findViewById(R.id.tvCaption);
                    engText.setTextColor(Color.parseColor("#c7965b"));
                    zhText.setTextColor(Color.parseColor("#c7965b"));
                    countryId = country.getId();
                }
            }
            // Click path only; clear mode never recounts.
            updateResult();
        } else {
            // Clear mode hides the mark and resets index and id.
            if (countryPosition != -1) {
                LinearLayout ll = (LinearLayout) countryViews.get(countryPosition);
                TextView engText = (TextView) ll
                        .findViewById(R.id.tvEng);
                TextView zhText = (TextView) ll
                        .findViewById(R.id.tvCaption);
                ImageView ivSelect = (ImageView) ll
                        .findViewById(R.id.ivSelect);
                ivSelect.setVisibility(View.GONE);
                engText.setTextColor(getResources().getColor(R.color.black_common));
                zhText.setTextColor(getResources().getColor(R.color.black_common));
                countryPosition = -1;
                countryId = null;
            }
        }
    }

    /**
     * Lays out wine types four per row with square images. typeViews is emptied first; existing
     * rows in the container stay.
     */
    final void populateTypes(final JSONArray types) {
        typeViews.clear();
        if (types != null && types.length() > 0) {
            int length = types.length();
            int surplus = (4 - length % 4) % 4;
            for (int i = 0; i < (length + surplus) / 4; i++) {
                LinearLayout ll = new LinearLayout(this);
                ll.setWeightSum(4);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = 0; j < 4; j++) {
                    JSONObject temp = types.optJSONObject(i * 4 + j);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (j == 0) {
                        params.setMargins(0, 0, spacingLarge, 0);
                    } else if (j == 3) {
                        params.setMargins(spacingLarge, 0, 0, 0);
                    } else if (j == 1) {
                        params.setMargins(spacingSmall, 0, spacingMedium,
                                0);
                    } else {
                        params.setMargins(spacingMedium, 0, spacingSmall, 0);
                    }
                    params.weight = 1F;
                    // This local name shadows the typeLayout field and refers to the cell while
                    // the inner loop runs.
                    View typeLayout = LayoutInflater.from(this).inflate(
                            R.layout.item_filter_type, null);
                    typeLayout.setTag(i * 4 + j);
                    if (temp != null) {
                        FilterTypeBean info = new FilterTypeBean(temp);
                        typeLayout.setTag(i * 4 + j);
                        SimpleDraweeView draweeView = (SimpleDraweeView) typeLayout.findViewById(R.id.sdvTypeImg);
                        draweeView.setAspectRatio(1f);
                        Uri uri = Uri.parse(info.getImgAll());
                        draweeView.setImageURI(uri);
                        TextView engText = (TextView) typeLayout.findViewById(R.id.tvEng);
                        engText.setText(info.getEng());
                        TextView zhText = (TextView) typeLayout.findViewById(R.id.tvCaption);
                        zhText.setText(info.getCaption());
                        // The listener object is given this activity and the type bean.
                        typeLayout.setOnClickListener(new FilterWineTypeClickListener(this, info));
                        typeViews.add(typeLayout);
                        ll.addView(typeLayout, params);
                    } else {
                        typeLayout.setVisibility(View.INVISIBLE);
                        ll.addView(typeLayout, params);
                    }
                }
                // The cell variable's scope ended with the inner loop, so typeLayout here is the
                // field container again.
                typeLayout.addView(ll);
            }
        }
    }

    /**
     * The toggle rules match the other selectors. The bean's string id is turned into typeId with
     * Integer.parseInt, which throws NumberFormatException for an id that is not a plain integer,
     * such as "12a" or an empty string.
     */
    void onTypeSelected(boolean flag, View item, FilterTypeBean type) {
        if (!flag) {
            int now = (Integer) item.getTag();
            // A second click on the selected type deselects it and resets typeId to -1.
            if (now == typePosition) {
                LinearLayout ll = (LinearLayout) typeViews.get(typePosition);
                TextView engText = (TextView) ll
                        .findViewById(R.id.tvEng);
                TextView zhText = (TextView) ll
                        .findViewById(R.id.tvCaption);
                ImageView ivSelect = (ImageView) ll
                        .findViewById(R.id.ivSelect);
                ivSelect.setVisibility(View.GONE);
                engText.setTextColor(getResources().getColor(R.color.black_common));
                zhText.setTextColor(getResources().getColor(R.color.black_common));
                typePosition = -1;
                typeId = -1;
            } else {
                // No earlier selection: set the index, highlight the cell and parse the id.
                if (typePosition == -1) {
                    typePosition = now;
                    LinearLayout ll = (LinearLayout) typeViews.get(typePosition);
                    TextView engText = (TextView) ll
                            .findViewById(R.id.tvEng);
                    TextView zhText = (TextView) ll
                            .findViewById(R.id.tvCaption);
                    engText.setTextColor(Color.parseColor("#c7965b"));
                    zhText.setTextColor(Color.parseColor("#c7965b"));
                    ImageView ivSelect = (ImageView) ll
                            .findViewById(R.id.ivSelect);
                    ivSelect.setVisibility(View.VISIBLE);
                    typeId = Integer.parseInt(type.getId());
                } else {
                    // 之前取消选择效果
                    LinearLayout ll = (LinearLayout) typeViews.get(typePosition);
                    TextView engText = (TextView) ll
                            .findViewById(R.id.tvEng);
                    TextView zhText = (TextView) ll
                            .findViewById(R.id.tvCaption);
                    engText.setTextColor(getResources().getColor(R.color.black_common));
                    zhText.setTextColor(getResources().getColor(R.color.black_common));
                    ImageView ivSelect = (ImageView) ll
                            .findViewById(R.id.ivSelect);
                    ivSelect.setVisibility(View.GONE);
                    // 选中，改变字体颜色
                    typePosition = now;
                    ll = (LinearLayout) typeViews.get(typePosition);
                    ivSelect = (ImageView) ll
                            .findViewById(R.id.ivSelect);
                    ivSelect.setVisibility(View.VISIBLE);
                    engText = (TextView) ll.findViewById(R.id.tvEng);
                    zhText = (TextView) ll.findViewById(R.id.tvCaption);
                    engText.setTextColor(Color.parseColor("#c7965b"));
                    zhText.setTextColor(Color.parseColor("#c7965b"));
                    typeId = Integer.parseInt(type.getId());
                }
            }
            // Recounts after every click case.
            updateResult();
        } else {
            // Clear mode: the same reset as a deselect, without a recount.
            if (typePosition != -1) {
                LinearLayout ll = (LinearLayout) typeViews.get(typePosition);
                TextView engText = (TextView) ll
                        .findViewById(R.id.tvEng);
                TextView zhText = (TextView) ll
                        .findViewById(R.id.tvCaption);
                ImageView ivSelect = (ImageView) ll
                        .findViewById(R.id.ivSelect);
                ivSelect.setVisibility(View.GONE);
                engText.setTextColor(getResources().getColor(R.color.black_common));
                zhText.setTextColor(getResources().getColor(R.color.black_common));
                typePosition = -1;
                typeId = -1;
                // Logs the value after the reset, which is -1.
                Log.d("type","前type的值为:" + typeId);
            }
        }
    }

    /**
     * Decides whether any criterion is set. If none is, the page shows the prompt, a gray button
     * and a gray clear text. Otherwise the clear text turns white and a new count task starts on
     * the thread pool. Rapid changes can start several such tasks that run at the same time.
     */
    final void updateResult() {
        // Hides the cursors of both price fields on every recount, whatever the section that
        // changed.
        lowPriceEdit.setCursorVisible(false);
        highPriceEdit.setCursorVisible(false);
        Log.d("type","后type的值为:" + typeId);
        // Only an exact -1 counts as unset for the ids. An empty priceLow or priceHigh string
        // counts as set, because the price bounds are compared only with null.
        if (brandId == -1 && typeId == -1 && categoryId == -1
                && StringUtils.isEmpty(countryId) && StringUtils.isEmpty(placeId) && priceLow == null
                && priceHigh == null && StringUtils.isEmpty(yearValue)
                && StringUtils.isEmpty(volumeValue)) {
            // The prompt asks the user to choose filter criteria on the page.
            resultText.setText("请在页面中选择筛选条件");
            resultButton.setBackgroundColor(Color.parseColor("#bebebe"));
            clearButton.setTextColor(getResources().getColor(R.color.gray_common));

        } else {
            clearButton.setTextColor(Color.WHITE);
            // The task is given this activity, which it can use to read the criteria fields.
            new FilterWineCountTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Serves views that registered this activity as their click listener, which includes the
     * toolbar clear text. The base class's handler runs first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_right_title:
                // Clears every section, then passes an event key and label to the inherited event
                // method.
                clearAllFilters();
                onUmengEvent("102_FilterWine_Clear", "清空点击");
                break;
            case R.id.netRefresh:
                // A retry click on netRefresh starts a fresh data load.
                loadFilterData();
                break;
        }
    }

    /**
     * Removes only the price highlight and resets pricePosition. priceLow and priceHigh are left
     * for the caller to reset.
     */
    final void clearPriceSelection() {
        if (pricePosition != -1) {
            LinearLayout ll = (LinearLayout) priceViews.get(pricePosition);
            RelativeLayout layoutHotBackground = (RelativeLayout) ll.findViewById(R.id.layoutHotBackground);
            TextView hotWordsText = (TextView) ll.findViewById(R.id.tvHotWord);
            layoutHotBackground.setBackgroundResource(R.drawable.rounded_rect_bg);
            hotWordsText.setTextColor(getResources().getColor(R.color.black_common));
            pricePosition = -1;
        }
    }

    // 启用或禁用每行价格选项中的第一项
    private void setPriceEnabled(boolean isEnabled) {
        // Treats each direct child of the price container as a row and toggles the enabled state
        // of that row's first child only; each row has at least one cell.
        for (int i = 0; i < priceLayout.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) priceLayout.getChildAt(i);
            viewGroup.getChildAt(0).setEnabled(isEnabled);
        }
    }

    /**
     * Empties both typed price fields without the watcher seeing the change.
     */
    private void resetPriceInputs() {
        // 先移除两个输入框的监听，然后不论是否为空，都设置为灰色不可用，再滞空输入框；最后加上监听，设置为灰色可用
        lowPriceEdit.removeTextChangedListener(priceWatcher);
        highPriceEdit.removeTextChangedListener(priceWatcher);

        // The first cells are disabled while the text is cleared and the watcher is re-attached,
        // then enabled again.
        setPriceEnabled(false);
        lowPriceEdit.setText("");
        highPriceEdit.setText("");
        lowPriceEdit.addTextChangedListener(priceWatcher);
        highPriceEdit.addTextChangedListener(priceWatcher);
        setPriceEnabled(true);
    }


    /**
     * Resets every section to its unselected state and sets the empty-result look directly,
     * without calling updateResult.
     */
    private void clearAllFilters() {
        clearPriceSelection();
        // clearPriceSelection leaves the bounds alone, so they are nulled here.
        priceLow = priceHigh = null;
        resetPriceInputs();
        // Clear mode never reads item, so null items are accepted. None of these calls runs
        // updateResult, so no count task starts.
        onVolumeSelected(true, null, null);
        onYearSelected(true, null, null);
        onTypeSelected(true, null, null);
        onCountrySelected(true, null, null);
        onBrandSelected(true, null, null);
        onCategorySelected(true, null, null);
        onPlaceSelected(true, null, null);
        clearButton.setTextColor(getResources().getColor(R.color.gray_common));
        resultText.setText("请在页面中选择筛选条件");
        resultButton.setBackgroundColor(Color.parseColor("#bebebe"));
        // The runnable is queued on the looper of the thread running this method, so it runs after
        // the current click has been handled.
        new Handler().post(new FilterWineDelayedRunnable(this));
    }

    /**
     * When isShow is false, the filter list and the bottom bar are both hidden; when it is true,
     * both are shown. filterScroll and bottomLayout must already be bound.
     */
    @Override
    protected void isShowSuccess(boolean isShow) {
        super.isShowSuccess(isShow);
        filterScroll.setVisibility(isShow ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a page-view event key and label through the inherited event method every time the
        // activity resumes, not only on first start.
        onUmengEvent("102_FilterWineActivity_PV", "筛选页PV");
    }
}
