/*
 * Handles a tap on a wine's collect icon. A logged-in user starts a CollectTask on the thread pool
 * executor, carrying the row's product id, its position and whether the item is already collected.
 * Anyone else is sent to the login screen instead.
 */
package com.evberex.wine.adapter;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.account.AccountManager;
import com.evberex.wine.activity.LoginActivity;

class CollectClickListener implements View.OnClickListener {
    final ShowWineAdapter adapter;
    /**
     * True when the item is already collected, so the request cancels the collection.
     */
    private boolean isCancel;
    private int productId;
    private int position;

    public CollectClickListener(ShowWineAdapter adapter, boolean isCancel, int productId, int position) {
        this.adapter = adapter;
        this.isCancel = isCancel;
        this.productId = productId;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AccountManager accountManager = new AccountManager(adapter.context);

        if (accountManager.readAccount().isLoggedIn()) {
            (new CollectTask(adapter, isCancel, productId, position)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            adapter.context.startActivity(new Intent(adapter.context, LoginActivity.class));
        }
    }
}
