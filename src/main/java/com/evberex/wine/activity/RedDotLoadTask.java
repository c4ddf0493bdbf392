/*
 * Polls the server for red-dot counts, passing the CacheManager timestamp, and updates
 * MainActivity's cart icon and home dot on the UI thread. An empty body, a non-ok state or
 * malformed JSON changes nothing. An ok response without data or red resets both indicators.
 * Otherwise the face count is stored in the CacheManager and announced by broadcast before the
 * icons are set.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.CacheManager;
import com.evberex.wine.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RedDotLoadTask extends AsyncTask<String, Void, String> {

    final CacheManager dotState;
    final MainActivity activity;

    RedDotLoadTask(MainActivity activity, CacheManager dotState) {
        this.activity = activity;
        this.dotState = dotState;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestRedDot(params);
    }


    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }


    protected void handleResult(String result) {
        super.onPostExecute(result);
        if (StringUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            String state = json.optString("state");
            // optString gives an empty string for a missing state. These early returns leave the
            // current icons as they were, unlike a missing data or red object below.
            if (StringUtils.isEmpty(state) || !state.equals("ok")) {
                return;
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                //这些点都不现实
                activity.cartIcon.setImageResource(R.drawable.ic_cart);
                activity.homePoint.setVisibility(View.INVISIBLE);
                return;
            }
            JSONObject red = data.optJSONObject("red");
            if (red == null) {
                activity.cartIcon.setImageResource(R.drawable.ic_cart);
                activity.homePoint.setVisibility(View.INVISIBLE);
                return;
            }
            // optInt yields 0 when a count is missing, which maps to the empty cart icon and a
            // hidden dot. For example, {"cart":2} shows cart_no_empty and hides the dot.
            int face = red.optInt("face");
            // The count is stored before the broadcast is sent, so it is already in place when the
            // broadcast goes out.
            dotState.setFaceCount(face);
            activity.sendBroadcast(new Intent("com.evberex.wine.update_message_dot"));
            int cart = red.optInt("cart");
            if (cart > 0) {
                activity.cartIcon.setImageResource(R.drawable.cart_no_empty);
            } else {
                activity.cartIcon.setImageResource(R.drawable.ic_cart);
            }
            if (face > 0) {
                activity.homePoint.setVisibility(View.VISIBLE);
            } else {
                activity.homePoint.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String requestRedDot(String... params) {
        return HttpUtils.get(activity, "https://m.wineshop.example/homepage/red.do" + "?ts=" + dotState.getTimestamp());
    }
}
