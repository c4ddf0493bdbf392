/*
 * Removes one product from the cart and rebuilds CartActivity from the cart the server returns.
 * doInBackground posts the product id through requestRemove, and onPostExecute passes the reply to
 * handleRemoveResult. That method closes the progress dialog and refills cartItems. It then
 * updates the total, the checkout button and select-all, and sets the activity result. No state
 * field is read: any parseable reply with a data object is treated as success.
 */
package com.evberex.wine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.model.CartItemBean;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class RemoveFromCartTask extends AsyncTask {
    final CartActivity activity;
    private int productId;

    public RemoveFromCartTask(CartActivity cartActivity, int productId) {
        this.activity = cartActivity;
        this.productId = productId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void handleRemoveResult(String result) {
        JSONObject data;
        super.onPostExecute(result);
        // The dialog is closed before parsing, so it goes away on success and failure alike.
        this.activity.dismissProgressDialog();
        // Cleared up front. On a reply without data, or one that throws, the list stays empty and
        // only isShowSuccess(false) follows.
        this.activity.cartItems.clear();
        try {
            if (!StringUtils.isEmpty(result)) {
                data = new JSONObject(result).optJSONObject("data");
                if (data != null) {
                    JSONArray items = data.optJSONArray("items");
                    boolean hasQuantity = false;
                    // A missing or empty items array shows the empty-cart state and leaves
                    // hasQuantity false.
                    if (items == null || items.length() <= 0) {
                        this.activity.updateEmptyState(false);
                    } else {
                        int length = items.length();
                        for (int i = 0; i < length; i++) {
                            CartItemBean cartItemBean = new CartItemBean(items.optJSONObject(i));
                            this.activity.cartItems.add(cartItemBean);
                            // Example: items with quantities 0 and 2 set hasQuantity, so
                            // select-all is enabled; all zeros keep it disabled.
                            if (cartItemBean.getQuantity() > 0) {
                                hasQuantity = true;
                            }
                        }
                    }
                    // Totals, result and select-all follow the reply, also when it empties the
                    // cart.
                    boolean isEmpty = this.activity.cartItems.size() == 0;
                    this.activity.totalPriceText.setText(data.optString("money"));
                    // For a filled cart money is read with getString, so a missing key throws
                    // after the items were added and ends in isShowSuccess(false).
                    if (isEmpty || data.getString("money").equals("0元")) {
                        // An empty cart, or a money value of "0元", greys and disables checkout.
                        this.activity.closeAccountText.setBackgroundColor(this.activity.getResources().getColor(R.color.cart_lable_text));
                        this.activity.closeAccountText.setEnabled(false);
                        this.activity.closeAccountText.setText(this.activity.getString(R.string.cart_close_account));
                    } else {
                        this.activity.closeAccountText.setBackgroundColor(this.activity.getResources().getColor(R.color.red_common));
                        this.activity.closeAccountText.setEnabled(true);
                        // The label gets the reply's number field in parentheses after the
                        // checkout text.
                        this.activity.closeAccountText.setText(this.activity.getString(R.string.cart_close_account) + "(" + data.optString("number") + ")");
                    }
                    Intent intent = new Intent();
                    intent.putExtra("isEmpty", isEmpty);
                    // isEmpty tells the caller whether the cart has emptied.
                    this.activity.setResult(Activity.RESULT_OK, intent);
                    this.activity.setSelectAllEnabled(hasQuantity);
                    this.activity.adapter.notifyDataSetChanged();
                    // isShowSuccess receives true only on this path.
                    this.activity.isShowSuccess(true);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.isShowSuccess(false);
    }

    protected String requestRemove(String... params) {
        Map map = new LinkedHashMap();
        map.put("pid", String.valueOf(this.productId));
        // The product id is the only request parameter.
        return HttpUtils.request(this.activity, "https://m.shop.example/cart/remove.do", map);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleRemoveResult((String) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestRemove((String[]) params);
    }
}
