package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.ChooseWineBean;

class WineCheckToggleListener implements View.OnClickListener {

    final ChooseWineAdapter adapter;

    private int position;

    public WineCheckToggleListener(ChooseWineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Flips the bean's checked flag in place and passes that same bean to checkListener. It then
     * calls notifyItemChanged with the position captured at bind time.
     */
    @Override
    public void onClick(View v) {
        ChooseWineBean newChooseWineBean = adapter.wines.get(position);
        newChooseWineBean.setChecked(!adapter.wines.get(position).isChecked());
        adapter.checkListener.onWineChecked(newChooseWineBean);
        adapter.notifyItemChanged(position);
    }
}
