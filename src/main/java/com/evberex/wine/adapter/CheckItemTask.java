/*
 * Flips a cart item's checked state on the server and reloads the cart from the reply. On the UI
 * thread, onPreExecute puts the checkbox back to the bean's current state and reads the item id.
 * doInBackground posts the opposite of the state captured at bind time. onPostExecute rebuilds the
 * adapter's items, shows the server's state on the checkbox, reports totals and refreshes. A reply
 * without a non-empty items array or a number, or a parse error, ends in a network-error toast.
 */
package com.evberex.wine.adapter;

import android.os.AsyncTask;
import android.widget.CheckBox;
import android.widget.Toast;

import com.evberex.wine.R;
import com.evberex.wine.model.CartItemBean;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class CheckItemTask extends AsyncTask<String, Void, String> {
    final CartAdapter adapter;
    private CheckBox checkBox;
    private boolean checked;
    private int position;
    private String pid;

    public CheckItemTask(CartAdapter adapter, CheckBox checkBox, boolean checked, int position) {
        super();
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.checked = checked;
        this.position = position;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A click toggles the CheckBox at once, so this puts it back to the stored state until the
        // reply arrives.
        checkBox.setChecked(adapter.items.get(position).isChecked());
        pid = String.valueOf(adapter.items.get(position).getId());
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
                        // getString throws when number is absent, which ends on the error toast
                        // before the list has been replaced.
                        String number = data.getString("number");
                        adapter.items.clear();
                        boolean checkAll = true;
                        boolean checkInvalid = false;
                        for (int index = 0, length = items.length(); index < length; index++) {
                            JSONObject itemObj = items.optJSONObject(index);
                            CartItemBean item = new CartItemBean(itemObj);
                            // Same rules as the count change: one unchecked in-stock item clears
                            // checkAll, and one item with stock sets checkInvalid.
                            if (!item.isChecked() && item.getQuantity() > 0) {
                                checkAll = false;
                            }
                            if (item.getQuantity() > 0) {
                                checkInvalid = true;
                            }
                            adapter.items.add(item);
                        }
                        // Shows the server's state for the item at the same position in the
                        // rebuilt list.
                        checkBox.setChecked(adapter.items.get(position).isChecked());
                        adapter.listener.onCartUpdated(checkInvalid, checkAll, number, data.optString("money"), adapter.items);
                        adapter.notifyDataSetChanged();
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
    protected String doInBackground(String... checks) {
        Map<String, String> args = new LinkedHashMap<>();
        args.put("pid", pid);
        // Sends the negation of the state captured at bind, so a box bound as checked asks for
        // false.
        args.put("checked", String.valueOf(!checked));
        return HttpUtils.post(adapter.context, "https://m.shop.example/cart/checkItem.do", args);
    }
}
