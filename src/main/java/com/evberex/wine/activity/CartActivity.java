/*
 * Shows the logged-in user's cart. It loads items into cartItems and then shows either an empty
 * state or the list with a select-all box, total price and checkout. needsRefresh starts true, so
 * the first onResume loads the cart. Each startActivity, startActivityForResult or checkout click
 * sets it again, so the cart reloads on return. Loading, select-all and pre-buy run as AsyncTasks
 * on the thread pool, each built with the activity, next to package-private state and the final
 * view helpers updateEmptyState and setSelectAllEnabled. A user who is not logged in is sent back
 * before any views are bound.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.adapter.CartAdapter;
import com.evberex.wine.model.CartItemBean;
import com.evberex.wine.view.swipemenulistview.SwipeMenuListView;
import com.evberex.wine.view.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends BaseActivity {


    List<CartItemBean> cartItems = new ArrayList<>();
    /**
     * Consumed and cleared in onResume; it is set again before leaving for another screen and on
     * checkout.
     */
    boolean needsRefresh = true;
    private SwipeMenuListView cartListView;
    CartAdapter adapter;
    private RelativeLayout cartLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout successLayout;
    private XRefreshView refreshView;
    CheckBox selectAllCheckBox;
    TextView totalPriceText;
    private ImageView emptyImage;
    private TextView cartLineText;
    TextView closeAccountText;
    String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_center_title)).setText(getString(R.string.title_activity_cart));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_n));
        toolbar.setNavigationOnClickListener(new CartCloseClickListener(this));

        // When finish() is called inside onCreate, the platform goes straight to onDestroy without
        // onResume, so loadCart never runs against unbound views.
        final AccountManager manager = new AccountManager(this);
        if (!manager.readAccount().isLoggedIn()) {
            finish();
            return;
        }
        initViews();
        initAdapter();


    }

    private void initViews() {
        successLayout = (RelativeLayout) findViewById(R.id.layoutSuccess);

        refreshView = (XRefreshView) findViewById(R.id.cartRefresh);
        // Pull-to-refresh, pull-to-load and auto refresh are all off, so the cart reloads only
        // through onResume or the retry view.
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(false);
        refreshView.setAutoRefresh(false);
        refreshView.setMoveForHorizontal(true);
        cartListView = (SwipeMenuListView) findViewById(R.id.cartListView);
        selectAllCheckBox = (CheckBox) findViewById(R.id.cbCartTotal);
        ((View) selectAllCheckBox.getParent()).setOnClickListener(new CartSelectAllClickListener(this));
        totalPriceText = (TextView) findViewById(R.id.tvCartPrice);
        emptyImage = (ImageView) findViewById(R.id.ivEmpty);
        cartLineText = (TextView) findViewById(R.id.tvCartLine);
        cartLayout = (RelativeLayout) findViewById(R.id.layoutCart);
        closeAccountText = (TextView) findViewById(R.id.tvCloseAccount);
        closeAccountText.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
        emptyLayout = (RelativeLayout) findViewById(R.id.layoutEmpty);
    }

    private void loadCart() {
        new CartLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    @Override
    protected void isShowSuccess(boolean isShow) {
        super.isShowSuccess(isShow);
        successLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * With hasGoods false, the empty image and layout show while the list, divider text and bottom
     * bar hide; with true it is the reverse.
     */
    final void updateEmptyState(boolean hasGoods) {
        emptyImage.setVisibility(hasGoods ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(hasGoods ? View.GONE : View.VISIBLE);
        cartListView.setVisibility(hasGoods ? View.VISIBLE : View.GONE);
        cartLineText.setVisibility(hasGoods ? View.VISIBLE : View.GONE);
        cartLayout.setVisibility(hasGoods ? View.VISIBLE : View.GONE);
    }

    /**
     * When disabled, the box switches to the disabled drawable and stops taking focus and clicks.
     */
    final void setSelectAllEnabled(boolean isEnabled) {
        selectAllCheckBox.setButtonDrawable(isEnabled ? R.drawable.checkbox_style : R.drawable.check_disable);
        selectAllCheckBox.setFocusable(isEnabled);
        selectAllCheckBox.setClickable(isEnabled);
    }

    private void initAdapter() {
        adapter = new CartAdapter(this, cartItems);
        adapter.setListener(new CartChangeListener(this));
        cartListView.setAdapter(adapter);
        // Builds the swipe menu for each list row; menu item clicks and row clicks go to separate
        // listeners.
        CartSwipeMenuCreator creator = new CartSwipeMenuCreator(this);
        cartListView.setMenuCreator(creator);
        cartListView.setOnMenuItemClickListener(new CartSwipeMenuItemListener(this));
        cartListView.setOnItemClickListener(new CartItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.netRefresh: {
                loadCart();
                break;
            }
            case R.id.cbCartTotal: {
                // A CheckBox toggles itself before its click listener runs, so this reads the new
                // state the user just chose.
                boolean isChecked = selectAllCheckBox.isChecked();
                new CheckAllTask(this, isChecked).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                break;
            }
            case R.id.tvCloseAccount:
                // Set before the stock check, so a blocked checkout still reloads the cart on the
                // next resume.
                needsRefresh = true;
                int len = cartItems.size();
                CartItemBean itemBean;
                // Only checked items are tested, and the first one over stock stops checkout.
                // Example: num 3 with quantity 2 shows the toast and returns; num 2 with quantity
                // 2 passes.
                for (int i = 0; i < len; i++) {
                    itemBean = cartItems.get(i);
                    // a selected item must not exceed the available stock
                    if (itemBean.isChecked()) {
                        if (itemBean.getNum() > itemBean.getQuantity()) {
                            Toast.makeText(this, "商品库存不足，请调整购买数量", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                checkout();
                break;
        }
    }

    private void checkout() {
        new CartPreBuyTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading, so later resumes without a new trigger do not
        // reload.
        if (needsRefresh) {
            needsRefresh = false;
            loadCart();
        }
        onUmengEvent("102_CartActivity_PV", "购物车页PV");
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The flag is set after launching, so the cart reloads when this screen resumes after the
        // launched one.
        needsRefresh = true;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Reload on return also covers launches that expect a result.
        needsRefresh = true;
    }
}
