package com.evberex.wine.adapter;

import android.view.View;

/**
 * Alpha order info toggle listener
 */
class AlphaSelectClickListener implements View.OnClickListener {

    final AlphaOrderAdapter adapter;
    private AlphaListHolder holder;
    private int position;

    /**
     * The holder is captured to compare view ids; position is frozen at bind time.
     */
    public AlphaSelectClickListener(AlphaOrderAdapter adapter, AlphaListHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Only clicks on a view with the status id toggle; any other view is ignored.
        if (view.getId() == this.holder.status.getId()) {
            boolean isSpread = this.adapter.items.get(this.position).isInfoSpread();

            // The flag lives on the model, not the view, so a recycled row keeps the right state
            // once notifyItemChanged rebinds it.
            this.adapter.items.get(this.position).setInfoSpread(!isSpread);
            this.adapter.notifyItemChanged(this.position);
        }

    }
}
