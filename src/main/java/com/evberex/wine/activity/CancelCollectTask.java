/*
 * Cancels the collection of one product in the background and, on an "ok" reply, updates the
 * CollectActivity that started the task. doInBackground posts the product id through
 * requestCancelCollect. onPostExecute then hands the reply text to handleCancelCollectResult on
 * the main thread. That method broadcasts the change, drops the product from the activity's shared
 * collects list and switches the views between list and empty placeholder.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.model.CollectionBean;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class CancelCollectTask extends AsyncTask {
    final CollectActivity activity;
    /**
     * Id of the product to un-collect. It is both the pid request parameter and the key for
     * removal from collects.
     */
    private int productId;

    public CancelCollectTask(CollectActivity collectActivity, int productId) {
        this.activity = collectActivity;
        this.productId = productId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void handleCancelCollectResult(String result) {
        super.onPostExecute(result);
        try {
            // An empty reply, or any state other than "ok", leaves the list and views untouched
            // and shows no message.
            if (!StringUtils.isEmpty(result)) {
                String state = new JSONObject(result).optString("state");
                if (state != null && state.equals("ok")) {
                    // Receivers of this action learn that gid is no longer collected.
                    // CollectChangeReceiver reloads its collections tab when it gets it while Type
                    // is 1.
                    Intent intent = new Intent("com.evberex.wine.collect_changed");
                    intent.putExtra("gid", String.valueOf(this.productId));
                    intent.putExtra("collect", false);
                    this.activity.sendBroadcast(intent);
                    // The list is rebuilt by filtering rather than removed from in place. Every
                    // entry with this id is dropped, duplicates included, and no index shifts
                    // during the loop.
                    List arrayList = new ArrayList();
                    int size = this.activity.collects.size();
                    for (int i = 0; i < size; i++) {
                        CollectionBean collectionBean = (CollectionBean) this.activity.collects.get(i);
                        if (collectionBean.getId() != this.productId) {
                            arrayList.add(collectionBean);
                        }
                    }
                    this.activity.collects.clear();
                    this.activity.collects.addAll(arrayList);
                    this.activity.collectAdapter.notifyDataSetChanged();
                    if (this.activity.collects.isEmpty()) {
                        this.activity.batchShareText.setVisibility(View.GONE);
                    } else {
                        this.activity.batchShareText.setVisibility(View.VISIBLE);
                    }
                    // 8 and 0 are View.GONE and View.VISIBLE. With items left, the empty
                    // placeholder hides and the refresh view and list show; with none left, the
                    // reverse.
                    this.activity.noCollectLayout.setVisibility(this.activity.collects.size() > 0 ? 8 : 0);
                    this.activity.refreshView.setVisibility(this.activity.collects.size() > 0 ? 0 : 8);
                    this.activity.collectList.setVisibility(this.activity.collects.size() > 0 ? 0 : 8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected String requestCancelCollect(String... params) {
        Map map = new LinkedHashMap();
        map.put("pid", String.valueOf(this.productId));
        // LinkedHashMap keeps pid before isCancel, in the order they were put.
        map.put("isCancel", String.valueOf(true));
        return HttpUtils.request(this.activity, "https://m.shop.example/product/collect.do", map);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleCancelCollectResult((String) result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestCancelCollect((String[]) params);
    }
}
