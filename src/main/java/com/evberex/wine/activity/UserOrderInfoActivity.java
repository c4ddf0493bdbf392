/*
 * Shows one order's details, picked by the launching Intent's "id" extra, and the actions its
 * status allows. onCreate reads the id and binds views in initViews. setupListeners then calls
 * loadOrderData, which starts OrderDetailTask. showOrderItems, updateStatus and showDeliveryRemark
 * take loaded data and fill the screen; this class never calls them itself. The cancel, delete,
 * bill and detail requests each run as their own AsyncTask on the shared thread pool. While the
 * status is 1, a Timer runs CountdownTimerTask every 50 seconds. stopCountdown ends it on other
 * statuses, when the activity finishes, and in onDestroy.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.model.OrderItem;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserOrderInfoActivity extends BaseActivity {

    private RelativeLayout tabLayout;
    private NestedScrollView contentLayout;
    private LinearLayout noNetLayout;
    private TextView netRefreshView;

    private TextView payView;
    private TextView cancelView;
    private TextView buyAgainView;
    private TextView contactUsView;
    private TextView logisticsView;
    private TextView deleteView;

    /**
     * Taken from the "id" extra in onCreate, so it is null when the extra is missing; onClick
     * forwards it to PayActivity unchanged.
     */
    String orderId;

    TextView noteView;
    TextView billTitleView;
    TextView billDetailView;
    TextView userNoteView;
    TextView payWayView;
    TextView buyView;

    LinearLayout userMessageLayout;
    private RelativeLayout deliveredLayout;
    private TextView logisAddressView;
    private RelativeLayout orderStatusLayout;
    private ImageView statusIcon;
    private TextView statusText;
    TextView orderTimeView;
    TextView receiveNameView;
    TextView receiveNumberView;
    TextView receiveAddressView;
    private RelativeLayout freightLayout;
    TextView freightPriceView;
    RelativeLayout couponLayout;
    TextView couponPriceView;
    private RelativeLayout totalLayout;
    TextView totalPriceView;
    TextView integralView;
    RelativeLayout integralLayout;
    TextView orderNumberView;
    TextView createTimeView;
    TextView payTimeView;
    TextView closeTimeView;
    private LinearLayout itemLayout;

    /**
     * Non-null only while a countdown is scheduled; startCountdown and stopCountdown keep that
     * rule so at most one Timer exists.
     */
    Timer statusTimer;

    int status;
    /**
     * onClick reads orderSn, goodsAmount and freightAmount, but this class never assigns them, so
     * they stay at null and 0.0 unless something else sets them.
     */
    String orderSn;
    double goodsAmount;
    double freightAmount;

    /**
     * The status header uses orderColor by default; closedColor replaces it for statuses 51 and
     * 52.
     */
    private String orderColor = "#c7965b";
    private String closedColor = "#b3b3b3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView toolbarCenterTitle = (TextView) findViewById(R.id.toolbar_center_title);
        toolbarCenterTitle.setText(getString(R.string.title_activity_user_order_info));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new UserOrderInfoFinishClickListener(this));

        Intent intent = getIntent();

        orderId = intent.getStringExtra("id");

        // initViews must run before setupListeners, because loadOrderData immediately changes
        // views that initViews looks up.
        initViews();
        setupListeners();
    }

    private void initViews() {
        userMessageLayout = (LinearLayout) findViewById(R.id.layoutUserMessage);
        noteView = (TextView) findViewById(R.id.tvNote);
        billTitleView = (TextView) findViewById(R.id.tvBillTitle);
        billDetailView = (TextView) findViewById(R.id.tvBillDetail);
        userNoteView = (TextView) findViewById(R.id.tvUserNote);
        payWayView = (TextView) findViewById(R.id.tvOrderPayWay);
        buyView = (TextView) findViewById(R.id.tvBill);
        buyAgainView = (TextView) findViewById(R.id.tvOrderBuyAgain);
        deliveredLayout = (RelativeLayout) findViewById(R.id.layoutAleadyDeliver);
        logisAddressView = (TextView) findViewById(R.id.tvLogisAddress);
        cancelView = (TextView) findViewById(R.id.tvOrderCancle);

        tabLayout = (RelativeLayout) findViewById(R.id.layoutTab);
        contentLayout = (NestedScrollView) findViewById(R.id.layoutContent);
        noNetLayout = (LinearLayout) findViewById(R.id.layoutNoNet);
        netRefreshView = (TextView) findViewById(R.id.netRefresh);
        // The retry view gets ReloadClickListener; it is visible only when isShowSuccess(false)
        // has switched to the no-network panel.
        netRefreshView.setOnClickListener(new ReloadClickListener(this));

        orderStatusLayout = (RelativeLayout) findViewById(R.id.layoutOrderStatus);
        statusIcon = (ImageView) findViewById(R.id.ivOrderStatusIcon);
        statusText = (TextView) findViewById(R.id.tVOrderStatus);
        orderTimeView = (TextView) findViewById(R.id.tvOrderTime);
        receiveNameView = (TextView) findViewById(R.id.tvReceiveName);
        receiveNumberView = (TextView) findViewById(R.id.tvReceiveNumber);
        receiveAddressView = (TextView) findViewById(R.id.tvReceiveAddress);
        freightLayout = (RelativeLayout) findViewById(R.id.layoutFreight);
        freightPriceView = (TextView) findViewById(R.id.tvFreightPrice);
        couponLayout = (RelativeLayout) findViewById(R.id.layoutCoupon);
        couponPriceView = (TextView) findViewById(R.id.tvCouponPrice);
        totalLayout = (RelativeLayout) findViewById(R.id.layoutTotal);
        totalPriceView = (TextView) findViewById(R.id.tvTotalPrice);
        integralLayout = (RelativeLayout) findViewById(R.id.layoutIntegral);
        integralView = (TextView) findViewById(R.id.tvIntegral);
        orderNumberView = (TextView) findViewById(R.id.tvOrderNumber);
        createTimeView = (TextView) findViewById(R.id.tvOrderCreateTime);
        payTimeView = (TextView) findViewById(R.id.tvOrderPayTime);
        closeTimeView = (TextView) findViewById(R.id.tvOrderCloseTime);

        contactUsView = (TextView) findViewById(R.id.tvOrderContactUs);

        payView = (TextView) findViewById(R.id.tvOrderPay);
        // Only the pay button routes to this activity's onClick; the other action buttons get
        // their own listeners in updateStatus, and deliveredLayout gets one in setupListeners.
        payView.setOnClickListener(this);

        logisticsView = (TextView) findViewById(R.id.tvOrderLogistics);

        deleteView = (TextView) findViewById(R.id.tvOrderDelete);

        itemLayout = (LinearLayout) findViewById(R.id.layoutItem);
    }

    @Override
    protected void isShowSuccess(boolean show) {
        // show=true shows the tab bar and content and hides the no-network panel and retry view;
        // show=false does the opposite.
        tabLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        noNetLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        netRefreshView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void setupListeners() {
        loadOrderData();

        deliveredLayout.setOnClickListener(new LogisticsClickListener(this));
    }

    final void loadOrderData() {
        // Hides these action buttons before the request starts, so a repeat load begins with none
        // of them showing until updateStatus sets them again.
        contactUsView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
        payView.setVisibility(View.GONE);
        logisticsView.setVisibility(View.GONE);
        buyAgainView.setVisibility(View.GONE);
        new OrderDetailTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    void showOrderItems(JSONArray list) {
        // Clearing first keeps repeated loads from stacking rows; a null array leaves the list
        // empty.
        itemLayout.removeAllViews();
        if (null != list) {
            int size = list.length();
            for (int i = 0; i < size; i++) {
                OrderItem item = new OrderItem(list.optJSONObject(i));
                View view = LayoutInflater.from(
                        this).inflate(R.layout.item_order_info, null);
                SimpleDraweeView wineImgView = (SimpleDraweeView) view.findViewById(R.id.sdvOrderWineImg);
                wineImgView.setImageURI(Uri.parse(item.getImg()));
                TextView goodStatus = (TextView) view.findViewById(R.id.tvGoodStatus);
                // Alpha 127 of 255 makes the badge background roughly half transparent, and
                // bringToFront draws it above the image in the row.
                goodStatus.getBackground().setAlpha(127);
                goodStatus.bringToFront();
                // The badge shows only when the item's quantity is 0 or below.
                goodStatus.setVisibility(item.getQuantity() > 0 ? View.GONE : View.VISIBLE);
                TextView nameView = (TextView) view.findViewById(R.id.tvOrderWineCName);
                nameView.setText(item.getCnName());
                TextView enNameView = (TextView) view.findViewById(R.id.tvOrderWineEName);
                enNameView.setText(item.getEnName());
                TextView volView = (TextView) view
                        .findViewById(R.id.tvOrderWindType);
                volView.setText(item.getVolume() + "ml");
                TextView priceView = (TextView) view
                        .findViewById(R.id.tvOrderWinePrice);
                priceView.setText(item.getSalePrice() + "元");
                TextView countView = (TextView) view
                        .findViewById(R.id.tvOrderWineCount);
                countView.setText("x" + item.getProductNumber());
                countView.setTextColor(getResources().getColor(R.color.black_common));

                TextView lineView = (TextView) view.findViewById(R.id.childLine);
                // The divider is hidden on the last row only: with size 3, rows 0 and 1 keep it
                // and row 2 hides it.
                lineView.setVisibility(i == size - 1 ? View.GONE : View.VISIBLE);
                // Each row gets its own listener that holds that row's OrderItem.
                view.setOnClickListener(new AddToCartClickListener(UserOrderInfoActivity.this, item));
                itemLayout.addView(view);
            }
        }
    }

    final void loadLogisticsInfo() {
        // Starts a CancelOrderTask on the shared thread pool and returns at once.
        new CancelOrderTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    void deleteOrder(String code) {
        // The code argument is passed straight to DeleteOrderTask, which runs on the shared thread
        // pool.
        new DeleteOrderTask(this, code).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Works from its argument; the status field is not read here. Four passes in turn set the
     * close/contact/delete group, the pay button, order tracking, and then the header text, icon,
     * timer and time rows, so a later pass can undo an earlier one. Example: 31 shows contact,
     * hides tracking, shows "交易成功" and shows buy-again. 25 shows contact and tracking with "已发货".
     */
    void updateStatus(int status) {
        // Resetting to orderColor first means a call with an open status undoes the grey left by
        // an earlier closed one.
        orderStatusLayout.setBackgroundColor(Color.parseColor(orderColor));
        if (status == 51 || status == 52) {
            //交易关闭，取消订单
            cancelView.setVisibility(View.GONE);
            contactUsView.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new ConfirmDeleteClickListener(this));
            orderStatusLayout.setBackgroundColor(Color.parseColor(closedColor));
        } else if (status >= 21 && status <= 50) {
            //发货之后，联系客服
            contactUsView.setVisibility(View.VISIBLE);
            contactUsView.setOnClickListener(new ContactCustomerServiceListener(this));
            deleteView.setVisibility(View.GONE);
        } else {
            contactUsView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        }

        // The pay button shows only for status 1.
        if (status == 1) {//等待支付
            payView.setVisibility(View.VISIBLE);
            contactUsView.setVisibility(View.GONE);
        } else {
            payView.setVisibility(View.GONE);
        }

        // 31 lies inside 21..50 but is excluded, so tracking shows for 21-30 and 32-50.
        if (status >= 21 && status <= 50 && status != 31) {
            //发货之后(再次购买之前)，订单跟踪
            logisticsView.setVisibility(View.VISIBLE);
            logisticsView.setOnClickListener(new TrackOrderClickListener(this));
        } else {
            logisticsView.setVisibility(View.GONE);
        }

        // A status outside every branch below (for example 0, 2-5, or above 52) keeps the previous
        // header text, icon and timer state.
        if (status == 51 || status == 52) {
            //交易关闭
            deliveredLayout.setVisibility(View.GONE);
            statusText.setText("交易关闭");
            stopCountdown();
            statusIcon.setImageResource(R.drawable.white_close_order);
            deliveredLayout.setVisibility(View.GONE);
            payTimeView.setVisibility(View.GONE);
        } else if (status == 1) {
            //等待付款
            deliveredLayout.setVisibility(View.GONE);
            statusText.setText("等待付款");
            statusIcon.setImageResource(R.drawable.white_wait_for_pay);
            payTimeView.setVisibility(View.GONE);
            closeTimeView.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(new CancelOrderClickListener(this));
            // Safe to reach again on repeated calls with 1, because startCountdown creates a Timer
            // only when none exists.
            startCountdown();
        } else if (status >= 6 && status <= 20) {
            //付款等待发货
            contactUsView.setVisibility(View.VISIBLE);
            contactUsView.setOnClickListener(new CallCustomerServiceListener(this));
            deliveredLayout.setVisibility(View.GONE);
            statusText.setText("已付款未发货");
            stopCountdown();
            statusIcon.setImageResource(R.drawable.white_havent_send_good);
            closeTimeView.setVisibility(View.GONE);
        } else if (status >= 21 && status <= 50) {
            //发货后 再次购买之前
            statusText.setText(status == 31 ? "交易成功" : "已发货");
            stopCountdown();
            statusIcon.setImageResource(status == 31 ? R.drawable.white_order_deal : R.drawable.white_deliver_good);
            closeTimeView.setVisibility(View.GONE);
            buyAgainView.setVisibility(status == 31 ? View.VISIBLE : View.GONE);
            // The listener is set for every status from 21 to 50, but the button is visible only
            // for 31.
            buyAgainView.setOnClickListener(new ActionClickListener(this));
        }
    }

    final void loadOrderBill() {
        new BuyAgainTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    void showDeliveryRemark(JSONObject remarkObject) {
        // A null object leaves the delivered row as updateStatus set it. Otherwise the row shows
        // "remark", which optString turns into an empty string when the key is absent.
        if (null != remarkObject) {
            deliveredLayout.setVisibility(View.VISIBLE);
            logisAddressView.setText(remarkObject.optString("remark"));
        }
    }


    // Periodic timer task while the order is waiting for payment
    private void startCountdown() {
        // The first run is after 50 s, then every 50 s at a fixed rate. CountdownTimerTask runs on
        // the Timer's own thread, not the UI thread.
        if (statusTimer == null) {
            statusTimer = new Timer();
            statusTimer.scheduleAtFixedRate(new CountdownTimerTask(this), 50000, 50000);
        }
    }


    final void stopCountdown() {
        // A cancelled Timer cannot schedule again, so it is purged of cancelled tasks and set to
        // null, and startCountdown then builds a new one.
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer.purge();
            statusTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvOrderPay:
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("id", orderId);
                intent.putExtra("orderID", orderSn);
                // The sum is cast to int, which drops the fraction: 99.5 + 10.0 gives 109.
                intent.putExtra("money", (int) (goodsAmount + freightAmount));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On pause the timer is stopped only when the activity is finishing. A plain pause, such as
        // opening PayActivity, leaves it running; onDestroy stops it in every case.
        if (isFinishing()) {
            stopCountdown();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here covers the case where onPause ran without isFinishing being
        // true.
        stopCountdown();
        super.onDestroy();
    }
}
