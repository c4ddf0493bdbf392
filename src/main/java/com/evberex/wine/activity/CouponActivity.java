/*
 * Shows the user's coupons in a one-column list and starts a background load when the screen is
 * created and again on each retry tap. CouponLoadTask is given this activity. Its package-private
 * members (the coupons list, the adapter, the count text, loadCoupons and updateCouponState) can
 * be reached from that class. The adapter is built over the same coupons list field. Two
 * visibility helpers switch between the list, a no-network layout and an empty-coupon layout.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.adapter.CouponAdapter;
import com.evberex.wine.model.CouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券界面
 */

public class CouponActivity extends BaseActivity {

	private RecyclerView couponList;
	CouponAdapter adapter;
	/**
	 * Created when the activity is constructed, so it already exists when initViews hands it to
	 * the adapter.
	 */
	List<CouponBean> coupons = new ArrayList<>();
	private LinearLayout noNetLayout;
	private RelativeLayout leftCouponLayout;
	private LinearLayout noCouponLayout;
	TextView couponCountText;
	private TextView netRefreshText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("");
		TextView centerTitle = (TextView) findViewById(R.id.toolbar_center_title);
		centerTitle.setText(getString(R.string.title_activity_coupon));
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back_n);
		toolbar.setNavigationOnClickListener(new CouponBackClickListener(this));

		initViews();
		setupListeners();
	}

	private void initViews() {
		noNetLayout = (LinearLayout) findViewById(R.id.layoutNoNet);
		netRefreshText = (TextView) findViewById(R.id.netRefresh);
		leftCouponLayout = (RelativeLayout) findViewById(R.id.layoutLeftCoupon);
		noCouponLayout = (LinearLayout) findViewById(R.id.layoutNoCoupon);
		couponCountText = (TextView) findViewById(R.id.tvCouponCount);
		couponList = (RecyclerView) findViewById(R.id.rvCoupon);
		// A grid with a span count of 1 lays coupons out as a single vertical column.
		couponList.setLayoutManager(new GridLayoutManager(this, 1));
		adapter = new CouponAdapter(this, coupons);
		couponList.setAdapter(adapter);
	}

	private void setupListeners() {
		// The first load starts here, after initViews, because the task needs the adapter and
		// views to be in place.
		loadCoupons();
		netRefreshText.setOnClickListener(new CouponRefreshClickListener(this));
	}

	final void loadCoupons() {
		// Runs on the shared thread-pool executor, so this load can run alongside other AsyncTasks
		// instead of queuing behind them.
		new CouponLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * BaseActivity.onResume makes this activity the retry view's listener, replacing the one set in
	 * setupListeners, so the retry tap arrives here.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.netRefresh) {
			loadCoupons();
		}
	}

	@Override
	protected void isShowSuccess(boolean result) {
		// A successful load shows the list, and a failed one hides it in favour of the no-network
		// layout with its retry text.
		couponList.setVisibility(result ? View.VISIBLE : View.GONE);
		noNetLayout.setVisibility(result ? View.GONE : View.VISIBLE);
	}

	/**
	 * hasCoupon true shows the remaining-coupon header and the list, and false shows only the
	 * empty-coupon layout.
	 */
	final void updateCouponState(boolean hasCoupon) {
		leftCouponLayout.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
		couponList.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
		noCouponLayout.setVisibility(hasCoupon ? View.GONE : View.VISIBLE);
	}
}
