/*
 * Click handler for a cart row. It starts a ChangeNumTask with the checked flag and the bind-time
 * position, run on the thread pool executor rather than the default serial one.
 */
package com.evberex.wine.adapter;

import android.os.AsyncTask;
import android.view.View;

class WineToggleClickListener implements View.OnClickListener {

    final CartAdapter owner;

    private boolean checked;
    private int position;

    public WineToggleClickListener(CartAdapter owner, boolean checked, int position) {
        this.owner = owner;
        this.checked = checked;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ChangeNumTask changeNumTask = new ChangeNumTask(owner, checked, position);
        changeNumTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
