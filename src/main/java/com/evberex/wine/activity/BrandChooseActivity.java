/*
 * Lets the user pick a brand from a list grouped under letters, with an alphabet side bar for
 * jumping. onCreate sets up the toolbar and views, then setupData starts BrandListLoadTask on the
 * thread pool and registers the side bar's letter listener. showBrandList and showFirstBrand are
 * package-private final methods that take the set of letters. The first builds the adapter over
 * brands, adds the sticky header decoration and fills the side bar. The second puts the first
 * brand's text in the wizard view and waits for its layout. A network retry click repeats the
 * load.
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
import com.evberex.wine.adapter.BrandOrderAdapter;
import com.evberex.wine.util.DataManager;
import com.evberex.wine.model.BrandOrderBean;
import com.evberex.wine.view.SideBar;
import com.evberex.wine.view.WineItemAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BrandChooseActivity extends BaseActivity {

    TextView firstBrandText;
    private SideBar sideBar;
    private TextView letterDialog;
    private RelativeLayout contentLayout;

    BrandOrderAdapter brandAdapter;
    /**
     * The adapter built in showBrandList is given this same list instance; brandCount copies its
     * size in showFirstBrand.
     */
    List<BrandOrderBean> brands = new ArrayList<>();
    int brandCount;
    RecyclerView brandRecyclerView;
    DataManager dataManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_choose);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_center_title)).setText(getString(R.string.title_activity_brand_choose));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new BrandChooseCloseClickListener(this));
        firstBrandText = (TextView) findViewById(R.id.wizard);
        dataManager = DataManager.getInstance();
        initViews();
        setupData();
    }

    private void initViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.layoutBrandContent);
        letterDialog = (TextView) findViewById(R.id.dialog);
        brandRecyclerView = (RecyclerView) findViewById(R.id.rvBrandOrder);
        RecyclerView.ItemAnimator itemAnimator = new WineItemAnimator();
        brandRecyclerView.setItemAnimator(itemAnimator);
        sideBar = (SideBar) findViewById(R.id.alphaBrandSidrbar);
        // Gives the side bar the letter dialog view that initViews bound.
        sideBar.setTextView(letterDialog);
    }

    private void setupData() {
        loadBrands();

        // The load runs in the background, so this listener is registered before any brands or
        // letters have arrived.
        sideBar.setOnTouchingLetterChangedListener(new BrandChooseLetterListener(this));
    }


    /**
     * A null or empty list is skipped, so nothing is shown in the wizard text.
     */
    final void showFirstBrand(Set<String> alphaSet) {
        if (brands != null && !brands.isEmpty()) {
            brandCount = brands.size();
            BrandOrderBean brand = brands.get(0);
            // Tag 0 marks the position of the brand now shown, which is the first one in the list.
            firstBrandText.setTag(0);
            firstBrandText.setText(brand.getInfo());
            // The listener gets the letter set. The requestLayout below forces a layout pass so it
            // can fire for the new text.
            firstBrandText.getViewTreeObserver().addOnGlobalLayoutListener(new BrandChooseTextLayoutListener(this, alphaSet));
            firstBrandText.requestLayout();
        }
    }

    final void showBrandList(Set<String> alphaSet) {

        brandAdapter = new BrandOrderAdapter(BrandChooseActivity.this, brands);
        brandRecyclerView.setLayoutManager(new LinearLayoutManager(BrandChooseActivity.this, LinearLayoutManager.VERTICAL, false));
        brandRecyclerView.setAdapter(brandAdapter);
        brandRecyclerView.addItemDecoration(new com.stickyheader.decoration.StickyHeaderDecoration(brandAdapter));

        // Side bar letters follow the set's iteration order, so a sorted set gives alphabetical
        // letters and a hash set gives no set order.
        List<String> alphaList = new ArrayList<>(alphaSet);

        sideBar.setAlphaLetterList(alphaList);

        brandAdapter.setListener(new BrandChooseItemClickListener(this));
    }

    private void loadBrands() {
        new BrandListLoadTask(BrandChooseActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    @Override
    protected void isShowSuccess(boolean isShow) {
        super.isShowSuccess(isShow);
        // GONE here removes the content from layout, unlike the INVISIBLE used by the points
        // screen.
        contentLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.netRefresh: {
                loadBrands();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a page-view event on every resume.
        onUmengEvent("102_Fiter_Brand_PV", "筛选品牌PV");
    }
}
