/*
 * Asks the server before checkout how much more spending is suggested, then either opens the order
 * URL at once or shows a dialog offering to keep shopping. Both dialogs' positive buttons open the
 * order URL stored by CartLoadTask. A reply without state "ok", or one that fails to parse, shows
 * a network error toast.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;

import com.evberex.wine.R;
import com.evberex.wine.config.AppRouter;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买之前，拉取一下金额数
 */
class CartPreBuyTask extends AsyncTask<String, Void, String> {
    final CartActivity activity;

    CartPreBuyTask(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchPreBuy(params);
    }

    @Override
    protected void onPostExecute(String response) {
        parsePreBuyResponse(response);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showProgressDialog("");
    }

    protected void parsePreBuyResponse(String response) {
        super.onPostExecute(response);
        this.activity.dismissProgressDialog();
        try {
            if (!StringUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                String state = json.optString("state");
                if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                    JSONObject data = json.optJSONObject("data");
                    // No data object means nothing to suggest, so checkout opens directly and the
                    // same event as the dialog buttons is reported.
                    if (data == null) {
                        AppRouter.getInstance().openUrl(this.activity.message);
                        this.activity.onUmengEvent("102_Cart_CloseAccount_Click", "结算点击");
                        return;
                    }
                    // Missing fields read as 0. For example, addition_money 50 with save_money 20
                    // gives the savings dialog quoting both numbers, while save_money 0 gives the
                    // membership dialog quoting only 50.
                    int save_money = data.optInt("save_money");
                    int addition_money = data.optInt("addition_money");
                    AlertDialog.Builder alertDialog;
                    if (save_money > 0) {
                        alertDialog = new AlertDialog.Builder(this.activity);
                        StringBuilder message = new StringBuilder();
                        // The null negative listener leaves that button to simply dismiss the
                        // dialog.
                        alertDialog.setMessage(message.append("再购买").append(addition_money).append("元，可即刻享受会员价，此单可节省").append(save_money).append("元。是否再去逛逛？").toString()).setPositiveButton("立即结算", new CartCheckoutDialogListener(this)).setNegativeButton("再去逛逛", null).create().show();
                        return;
                    }
                    alertDialog = new AlertDialog.Builder(this.activity);
                    StringBuilder message2 = new StringBuilder();
                    alertDialog.setMessage(message2.append("您如果再购买").append(addition_money).append("元酒，可即刻升级为会员，是否再去逛逛。").toString()).setPositiveButton("立即结算", new CartMembershipDialogListener(this)).setNegativeButton("再去逛逛", null).create().show();
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.activity.toast(R.string.error_network_failed);
    }

    protected String fetchPreBuy(String... params) {
        return HttpUtils.get(this.activity, "https://m.shop.example/order/preBuy.do?fromCart=true");
    }
}
