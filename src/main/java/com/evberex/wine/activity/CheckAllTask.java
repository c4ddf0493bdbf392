/*
 * Sends the cart's select-all checkbox state to the server and repaints CartActivity from the
 * reply. doInBackground calls requestCheckAll, and onPostExecute passes the reply to
 * handleCheckAllResult. That method replaces cartItems and updates the checkout button and the
 * total price. When the reply cannot be used, the checkbox is flipped back and a network error
 * toast is shown.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.widget.CheckBox;

import com.evberex.wine.R;
import com.evberex.wine.model.CartItemBean;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class CheckAllTask extends AsyncTask {
    final CartActivity activity;
    /**
     * Desired checked state for every cart item, sent as the checked parameter.
     */
    private boolean checked;

    public CheckAllTask(CartActivity cartActivity, boolean checked) {
        this.activity = cartActivity;
        this.checked = checked;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void handleCheckAllResult(String result) {
        super.onPostExecute(result);
        try {
            JSONObject data;
            if (!StringUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                // getString throws when state is missing, which lands in the catch and the failure
                // path below.
                if (jsonObject.getString("state").equals("ok") && (data = jsonObject.optJSONObject("data")) != null) {
                    JSONArray items = data.optJSONArray("items");
                    // An "ok" reply with no items returns without changing anything and without
                    // the failure toast.
                    if (items != null && items.length() > 0) {
                        int length = items.length();
                        List arrayList = new ArrayList();
                        for (int i = 0; i < length; i++) {
                            arrayList.add(new CartItemBean(items.optJSONObject(i)));
                        }
                        this.activity.cartItems.clear();
                        this.activity.cartItems.addAll(arrayList);
                        // A money value of "0元" greys and disables checkout; any other value
                        // enables it and appends the number field in parentheses. getString throws
                        // on a missing money key after cartItems was already replaced.
                        if (data.getString("money").equals("0元")) {
                            this.activity.closeAccountText.setBackgroundColor(this.activity.getResources().getColor(R.color.cart_lable_text));
                            this.activity.closeAccountText.setEnabled(false);
                            this.activity.closeAccountText.setText(this.activity.getString(R.string.cart_close_account));
                        } else {
                            this.activity.closeAccountText.setBackgroundColor(this.activity.getResources().getColor(R.color.red_common));
                            this.activity.closeAccountText.setEnabled(true);
                            this.activity.closeAccountText.setText(this.activity.getString(R.string.cart_close_account) + "(" + data.optString("number") + ")");
                        }
                        this.activity.totalPriceText.setText(data.optString("money"));
                        this.activity.adapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on an empty reply, a non-"ok" state, a missing data object or any exception. The
        // box is set to the opposite of its current state.
        this.activity.toast(R.string.error_network_failed);
        CheckBox checkBox = this.activity.selectAllCheckBox;
        checkBox.setChecked(!checkBox.isChecked());
    }

    protected String requestCheckAll(String... params) {
        Map map = new LinkedHashMap();
        map.put("checked", String.valueOf(this.checked));
        return HttpUtils.request(this.activity, "https://m.shop.example/cart/checkAll.do", map);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleCheckAllResult((String) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Request parameters are ignored; the only input is the checked field.
        return requestCheckAll();
    }
}
