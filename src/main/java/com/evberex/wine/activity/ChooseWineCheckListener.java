package com.evberex.wine.activity;

import com.evberex.wine.model.ChooseWineBean;
import com.evberex.wine.adapter.OnWineCheckListener;

class ChooseWineCheckListener implements OnWineCheckListener {
    final ChooseWineActivity activity;

    ChooseWineCheckListener(ChooseWineActivity chooseWineActivity) {
        this.activity = chooseWineActivity;
    }

    @Override
    public void onWineChecked(ChooseWineBean chooseWineBean) {
        this.activity.onUmengEvent("110_ChooseWine_" + this.activity.currentTab + "_Check_Click", "选酒页面check点击");
        if (chooseWineBean.isChecked()) {
            ChooseWineActivity.addSelected(this.activity, chooseWineBean);
        } else {
            ChooseWineActivity.removeSelected(this.activity, chooseWineBean);
        }
        // The commit button is enabled only while something is selected and shows the selection
        // count.
        this.activity.updateCommitButton(!this.activity.selectedWines.isEmpty(), this.activity.selectedWines.size());
    }
}
