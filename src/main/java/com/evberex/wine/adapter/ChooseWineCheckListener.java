/*
 * Flips the checked flag of the wine at the position captured at bind and passes the whole list to
 * the selection listener. It then rebinds that row so the checkbox shows the new flag.
 */
package com.evberex.wine.adapter;

import android.view.View;

class ChooseWineCheckListener implements View.OnClickListener {
    final BatchShareWineAdapter adapter;
    private int position;

    public ChooseWineCheckListener(BatchShareWineAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.wines.get(position).setChecked(!adapter.wines.get(position).isChecked());
        adapter.listener.onSelectionChanged(adapter.wines);
        adapter.notifyItemChanged(position);
    }
}
