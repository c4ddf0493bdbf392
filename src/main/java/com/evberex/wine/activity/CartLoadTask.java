/*
 * Fetches the cart for CartActivity in the background and rebuilds its item list and totals from
 * the JSON reply. It stores the order URL that checkout opens later and derives the select-all
 * state from the items. It sets the checkout button from the money text, and for a non-empty cart
 * it sets an activity result. A missing data object, a missing order_url or unparsable JSON ends
 * in isShowSuccess(false).
 */
package com.evberex.wine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.model.CartItemBean;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载购物车列表
 */
class CartLoadTask extends AsyncTask<String, Void, String> {
    final CartActivity activity;

    CartLoadTask(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchCart(params);
    }

    @Override
    protected void onPostExecute(String response) {
        parseCartResponse(response);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showProgressDialog("");
    }

    protected void parseCartResponse(String response) {
        super.onPostExecute(response);
        this.activity.dismissProgressDialog();
        try {
            if (!StringUtils.isEmpty(response)) {
                // Success needs only a data object. Unlike the other loaders, the reply's state
                // field is not checked here.
                JSONObject json = new JSONObject(response).optJSONObject("data");
                if (json != null) {
                    // getString throws when order_url is absent, so such a reply counts as a
                    // failure. The URL is kept in message for the checkout dialogs.
                    this.activity.message = json.getString("order_url");
                    JSONArray cartArray = json.optJSONArray("items");
                    // A missing or empty items array leaves cartItems as they were and switches
                    // the screen to its empty state.
                    if (cartArray == null || cartArray.length() <= 0) {
                        this.activity.updateEmptyState(false);
                    } else {
                        this.activity.cartItems.clear();
                        int cartSize = cartArray.length();
                        // Select-all starts checked and disabled, and only items with quantity
                        // above zero change it. For example, a checked item with quantity 2 plus
                        // an unchecked one with quantity 0 gives checked and enabled. All
                        // quantities at 0 give checked but disabled.
                        boolean isSelectAllChecked = true;
                        boolean isSelectAllEnabled = false;
                        for (int i = 0; i < cartSize; i++) {
                            CartItemBean item = new CartItemBean(cartArray.optJSONObject(i));
                            if (!item.isChecked() && item.getQuantity() > 0) {
                                isSelectAllChecked = false;
                            }
                            if (item.getQuantity() > 0) {
                                isSelectAllEnabled = true;
                            }
                            this.activity.cartItems.add(item);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("isEmpty", this.activity.cartItems.size() == 0);
                        // The caller learns whether the cart came back empty.
                        this.activity.setResult(Activity.RESULT_OK, intent);
                        // This uses the same rule as CartChangeListener: money text "0元" disables
                        // checkout. Otherwise the label shows the server's number in brackets.
                        if (json.optString("money").equals("0元")) {
                            this.activity.closeAccountText.setBackgroundColor(this.activity.getResources().getColor(R.color.cart_lable_text));
                            this.activity.closeAccountText.setEnabled(false);
                            this.activity.closeAccountText.setText(this.activity.getString(R.string.cart_close_account));
                        } else {
                            this.activity.closeAccountText.setBackgroundColor(this.activity.getResources().getColor(R.color.red_common));
                            this.activity.closeAccountText.setEnabled(true);
                            this.activity.closeAccountText.setText(this.activity.getString(R.string.cart_close_account) + "(" + json.optString("number") + ")");
                        }
                        this.activity.updateEmptyState(true);
                        this.activity.setSelectAllEnabled(isSelectAllEnabled);
                        this.activity.selectAllCheckBox.setChecked(isSelectAllChecked);
                        this.activity.adapter.notifyDataSetChanged();
                    }
                    // The total price text is set for both empty and non-empty carts.
                    this.activity.totalPriceText.setText(json.optString("money"));
                    this.activity.isShowSuccess(true);
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.activity.isShowSuccess(false);
    }

    protected String fetchCart(String... params) {
        return HttpUtils.get(this.activity, "https://m.shop.example/cart/list.do");
    }
}
