/*
 * Click handler for a cart check box. It starts a CheckItemTask with the box, the checked flag and
 * the position captured at bind time, on the thread pool executor, so it can run alongside other
 * tasks.
 */
package com.evberex.wine.adapter;

import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;

class WineCheckClickListener implements View.OnClickListener {

    final CartAdapter owner;

    private CheckBox checkBox;

    private boolean checked;

    private int position;

    public WineCheckClickListener(CartAdapter owner, CheckBox checkBox, boolean checked, int position) {
        this.owner = owner;
        this.checkBox = checkBox;
        this.checked = checked;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CheckItemTask checkItemTask = new CheckItemTask(owner, checkBox, checked, position);
        checkItemTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
