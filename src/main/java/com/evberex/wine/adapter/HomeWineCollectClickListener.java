/*
 * Handles a tap on a card's collect icon. A logged-in user starts a HomeWineCollectTask that flips
 * the item's collect flag on the server; anyone else is sent to LoginActivity and no request is
 * made.
 */
package com.evberex.wine.adapter;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.account.AccountManager;
import com.evberex.wine.activity.LoginActivity;

class HomeWineCollectClickListener implements View.OnClickListener{
    private int wineId;
    private boolean collected;
    final HomeWineAdapter adapter;
    private int position;
    public HomeWineCollectClickListener(HomeWineAdapter showWineAdapter, boolean collected, int wineId, int position){
        adapter = showWineAdapter;
        this.collected = collected;
        this.wineId = wineId;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AccountManager accountManager = new AccountManager(adapter.context);
        // The account is read fresh on every tap, so a login done elsewhere takes effect on the
        // next tap without rebinding.
        if (accountManager.readAccount().isLoggedIn()) {
            new HomeWineCollectTask(adapter, collected, wineId, position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
