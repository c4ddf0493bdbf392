/*
 * Confirms a cart deletion by starting RemoveFromCartTask for the item at the swiped row's
 * position.
 */
package com.evberex.wine.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.evberex.wine.model.CartItemBean;

class CartDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CartSwipeMenuItemListener owner;
    final int position;

    CartDeleteConfirmListener(CartSwipeMenuItemListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item id is read from cartItems when the button is pressed. The task runs on the
        // thread pool executor instead of the serial default.
        new RemoveFromCartTask(this.owner.activity, ((CartItemBean) this.owner.activity.cartItems.get(this.position)).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
