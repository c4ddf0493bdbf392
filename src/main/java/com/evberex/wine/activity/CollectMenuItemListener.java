/*
 * Handles swipe-menu taps on collection rows by starting a CancelCollectTask for the row's
 * product.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.model.CollectionBean;
import com.evberex.wine.view.swipemenulistview.MenuItemClickListener;
import com.evberex.wine.view.swipemenulistview.SwipeMenu;

class CollectMenuItemListener implements MenuItemClickListener {
    final CollectActivity activity;

    CollectMenuItemListener(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
        switch (index) {
            case 0:
                // position indexes activity.collects directly, so the list must follow the row
                // order. The thread-pool executor runs the task alongside other AsyncTasks instead
                // of queueing it on the serial executor.
                new CancelCollectTask(this.activity, ((CollectionBean) this.activity.collects.get(position)).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                return;
            // Any other menu index does nothing.
            default:
                return;
        }
    }
}
