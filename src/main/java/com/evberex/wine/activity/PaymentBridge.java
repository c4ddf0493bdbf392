/*
 * Handles payment by copying money, sell type, order number and order id from the payload into
 * extras for the pay screen. It then starts that screen, answers the callback with true on the UI
 * thread, and finishes the web view activity.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.util.Log;

import com.evberex.wine.view.BridgeCallback;
import com.evberex.wine.view.BridgeHandler;

import org.json.JSONObject;

class PaymentBridge implements BridgeHandler {

    final WebviewActivity activity;

    PaymentBridge(WebviewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void handle(Object obj, BridgeCallback bridgecallback) {
        // mode stays 0 unless the payload has a "sell_type" key. When the key is present, optInt
        // supplies the value, and a non-numeric value also gives 0.
        int mode = 0;
        Log.i("WebJS", (new StringBuilder()).append("payment ").append(obj).toString());
        Intent intent = new Intent(activity, PayActivity.class);
        obj = (JSONObject) obj;
        int money = ((JSONObject) (obj)).optInt("money");
        String orderSn = ((JSONObject) (obj)).optString("order_sn");
        // orderid is read as a long and turned into text, so a missing key becomes "0".
        String orderId = String.valueOf(((JSONObject) (obj)).optLong("orderid"));
        if (((JSONObject) (obj)).has("sell_type")) {
            mode = ((JSONObject) (obj)).optInt("sell_type");
        }
        intent.putExtra("money", money);
        intent.putExtra("mode", mode);
        // The order number goes under the "orderID" extra, while the numeric order id goes under
        // "id".
        intent.putExtra("orderID", orderSn);
        intent.putExtra("id", orderId);
        activity.startActivity(intent);
        activity.runOnUiThread(new PaymentCallbackRunnable(this, bridgecallback));
        // The web view activity is finished after the pay screen is started, so it does not stay
        // beneath it.
        activity.finish();
    }
}
