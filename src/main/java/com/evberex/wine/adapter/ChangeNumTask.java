/*
 * Changes a cart item's count by one on the server and reloads the whole cart from the reply.
 * onPreExecute reads the item on the UI thread, and doInBackground posts its id with the count
 * plus or minus one. onPostExecute replaces the adapter's items in place, reports totals through
 * the adapter's listener and refreshes the list. An empty reply, a reply without data or without a
 * non-empty items array, or an exception while parsing, ends in a network-error toast.
 */
package com.evberex.wine.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evberex.wine.R;
import com.evberex.wine.model.CartItemBean;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ChangeNumTask extends AsyncTask<String, Void, String> {
    final CartAdapter adapter;
    private boolean increase;
    private int position;
    private CartItemBean cartBean;

    public ChangeNumTask(CartAdapter adapter, boolean increase, int position) {
        super();
        this.adapter = adapter;
        this.increase = increase;
        this.position = position;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the bean is read on the same thread that
        // rebuilds the list.
        cartBean = adapter.items.get(position);
    }

    protected void onPostExecute(String response) {
        super.onPostExecute(response);

        try {
            if (!StringUtils.isEmpty(response)) {
                JSONObject object = new JSONObject(response);
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    JSONArray items = data.optJSONArray("items");
                    if (items != null && items.length() > 0) {
                        // Cleared in place because the adapter, and the listener it is handed to,
                        // use this same list instance.
                        adapter.items.clear();
                        boolean checkAll = true;
                        boolean checkInvalid = false;
                        // checkAll stays true unless some in-stock item is unchecked, and
                        // checkInvalid becomes true once any item has stock. For example,
                        // (checked, quantity 3) and (unchecked, quantity 0) give checkAll true and
                        // checkInvalid true.
                        for (int index = 0, length = items.length(); index < length; index++) {
                            JSONObject itemObj = items.optJSONObject(index);
                            CartItemBean item = new CartItemBean(itemObj);
                            if (!item.isChecked() && item.getQuantity() > 0) {
                                checkAll = false;
                            }
                            if (item.getQuantity() > 0) {
                                checkInvalid = true;
                            }
                            adapter.items.add(item);
                        }
                        // Missing number or money fields are passed on as empty strings rather
                        // than failing.
                        adapter.listener.onCartUpdated(checkInvalid, checkAll, data.optString("number"), data.optString("money"), adapter.items);
                        adapter.notifyDataSetChanged();
                        // Returning here skips the error toast, which every other path reaches.
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(adapter.context, adapter.context.getString(R.string.error_network_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected String doInBackground(String... names) {
        Map<String, String> args = new LinkedHashMap<>();
        // Uses the item read from the list on the UI thread, at the position captured at click time.
        args.put("pid", String.valueOf(cartBean.getId()));
        int num = cartBean.getNum();
        if (increase) {
            // For example, num 2 sends 3 when increasing and 1 when decreasing; the bean itself
            // changes only when the reply replaces it.
            ++num;
        } else {
            --num;
        }
        args.put("num", String.valueOf(num));
        return HttpUtils.post(adapter.context, "https://m.shop.example/cart/change.do", args);
    }
}
