/*
 * Loads one order's details from the server and fills the order detail screen with them.
 * onPreExecute shows a progress dialog and doInBackground fetches the JSON for activity.orderId.
 * onPostExecute parses it on the UI thread and writes the address, goods, prices, invoice, note,
 * times, payment method and route into the activity's views and fields. A full parse calls
 * isShowSuccess(true) and returns early; every other path falls through to isShowSuccess(false).
 * When left_second is below 50, the task also schedules its own reload through
 * DelayedRefreshRunnable.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.DisplayUtil;
import com.evberex.wine.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailTask extends AsyncTask<String, Integer, String> {
    /**
     * This field is shared by the handlers and by DelayedRefreshRunnable, which reaches
     * loadOrderData through it.
     */
    final UserOrderInfoActivity activity;

    OrderDetailTask(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestOrderDetail(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleOrderDetail(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog("");
    }

    /**
     * 处理订单详情
     */
    protected void handleOrderDetail(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        // An empty reply, a state other than "ok", a missing data object or unparsable JSON all
        // skip to isShowSuccess(false) at the end.
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                String state = json.optString("state");
                if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        // Success is signalled before the fields are filled. The opt* getters
                        // below return defaults such as 0 or empty text instead of throwing, so
                        // missing fields show as blank or zero.
                        activity.isShowSuccess(true);
                        // Without left_second, activity.status keeps its earlier value and no
                        // reload is scheduled. A non-numeric value reads as 0, which schedules an
                        // immediate reload.
                        if (data.has("left_second")) {
                            activity.status = data.optInt("left_second");
                            // Below 50, this stops the activity's own countdown and reloads once
                            // left_second has passed; for example, 30 schedules loadOrderData
                            // after 30 × 1000 = 30000 ms. The Handler binds to the UI thread's
                            // looper because onPostExecute runs there.
                            if (activity.status < 50) {
                                activity.stopCountdown();
                                new Handler().postDelayed(new DelayedRefreshRunnable(this), activity.status * 1000L);
                            }
                        }
                        //收货地址
                        activity.receiveNameView.setText(data.optString("receiver"));
                        activity.receiveNumberView.setText(data.optString("mobile"));
                        // The address line joins province, city, district and street with no
                        // separators, and missing parts drop out as empty text.
                        activity.receiveAddressView.setText("收货地址:" + data.optString("province")
                                + data.optString("city") + data.optString("district") + data.optString("address"));

                        //商品列表
                        activity.showOrderItems(data.optJSONArray("goods"));

                        //运费
                        activity.freightPriceView.setText(data.optLong("shipping_fee") + "元");

                        //优惠券使用情况
                        if (data.optLong("bonus") == 0) {
                            // A bonus of 0, or a missing one, hides the coupon row. The coupon
                            // amount below is still written to its view either way.
                            activity.couponLayout.setVisibility(View.GONE);
                        } else {
                            activity.couponLayout.setVisibility(View.VISIBLE);
                        }

                        //积分使用情况
                        if (data.optLong("integration") == 0) {
                            // Integration works the same way; for example, 5 shows the row with
                            // "-5" followed by the yuan string.
                            activity.integralLayout.setVisibility(View.GONE);
                        } else {
                            activity.integralLayout.setVisibility(View.VISIBLE);
                            activity.integralView.setText("-" + data.optLong("integration") + activity.getString(R.string.yuan));
                        }

                        //优惠券
                        activity.couponPriceView.setText("-" + data.optLong("bonus") + activity.getString(R.string.yuan));

                        //合计
                        activity.totalPriceView.setText(data.optDouble("order_money") + activity.getString(R.string.yuan));

                        //判断发票抬头
                        if (!StringUtils.isEmpty(data.optString("inv_title"))) {
                            // Any non-empty title, type or note makes the shared userMessageLayout
                            // and buyView visible. No else branch hides them, so they keep their
                            // earlier state when all three are empty.
                            activity.userMessageLayout.setVisibility(View.VISIBLE);
                            activity.buyView.setVisibility(View.VISIBLE);
                            activity.billTitleView.setVisibility(View.VISIBLE);
                            activity.billTitleView.setText("抬头:" + data.optString("inv_title"));
                        } else {
                            activity.billTitleView.setVisibility(View.GONE);
                        }

                        //判断开票类型
                        if (!StringUtils.isEmpty(data.optString("inv_type"))) {
                            activity.userMessageLayout.setVisibility(View.VISIBLE);
                            activity.buyView.setVisibility(View.VISIBLE);
                            activity.billDetailView.setVisibility(View.VISIBLE);
                            activity.billDetailView.setText("类型:" + data.optString("inv_type"));
                        } else {
                            activity.billDetailView.setVisibility(View.GONE);
                        }

                        //用户备注
                        if (!StringUtils.isEmpty(data.optString("postscript"))) {
                            // A note also reveals noteView and the tvBillLine view. When the note
                            // is empty, only userNoteView and tvBillLine are hidden, so noteView
                            // keeps its earlier visibility.
                            activity.userMessageLayout.setVisibility(View.VISIBLE);
                            activity.noteView.setVisibility(View.VISIBLE);
                            activity.userNoteView.setVisibility(View.VISIBLE);
                            activity.userNoteView.setText(data.optString("postscript"));
                            activity.findViewById(R.id.tvBillLine).setVisibility(View.VISIBLE);
                        } else {
                            activity.userNoteView.setVisibility(View.GONE);
                            activity.findViewById(R.id.tvBillLine).setVisibility(View.GONE);
                        }

                        //订单编号
                        activity.orderNumberView.setText("订单编号:" + data.optString("order_sn"));

                        //创建时间
                        activity.createTimeView.setText("创建时间:" + DisplayUtil.formatTime(data.optInt("ctime")));

                        // updateStatus receives the numeric order_status, or 0 when it is absent.
                        // orderSn keeps the same order_sn that is shown above.
                        activity.updateStatus(data.optInt("order_status"));
                        activity.orderSn = data.optString("order_sn");

                        activity.goodsAmount = data.optDouble("shipping_fee");

                        //订单总额
                        activity.freightAmount = data.optDouble("order_money");

                        //倒计时
                        activity.orderTimeView.setText(StringUtils.isEmpty(data.optString("left_time")) ? "" :
                                data.optString("left_time") + "分钟后关闭");
                        // Debug log of the updated field only; it does not change the screen.
                        Log.d("userorder", data.optString("updated") + "时间");
                        // A pay_time of 0, or a missing one, shows the unpaid text instead of a
                        // formatted time.
                        activity.payTimeView.setText(data.optInt("pay_time") != 0 ? "付款时间:" +
                                DisplayUtil.formatTime(data.optInt("pay_time")) : "未付款");
                        // The close time formats the sum of expired_time and cancel_time, so
                        // whichever one is non-zero is shown; for example, 0 and 500 format 500.
                        activity.closeTimeView.setText("关闭时间:" +
                                DisplayUtil.formatTime(data.optInt("expired_time") + data.optInt("cancel_time")));

                        // The payment method row appears only when the server names a method.
                        if (!StringUtils.isEmpty(data.optString("payment_method"))) {
                            activity.payWayView.setVisibility(View.VISIBLE);
                            activity.payWayView.setText("支付方式:" + data.optString("payment_method"));
                        } else {
                            activity.payWayView.setVisibility(View.GONE);
                        }
                        // route is null when absent, and showDeliveryRemark receives it exactly as
                        // optJSONObject returns it.
                        activity.showDeliveryRemark(data.optJSONObject("route"));
                        // Returning here keeps isShowSuccess(false) below from also running after
                        // a success.
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.isShowSuccess(false);
    }

    /**
     * 请求订单详情
     */
    protected String requestOrderDetail(String... params) {
        // The id is appended to the query string and is read from the activity when the request
        // runs.
        return HttpUtils.request(activity, "https://m.wineshop.example/order/detail.do?orderId=" + activity.orderId);
    }


}
