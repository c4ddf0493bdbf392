/*
 * Keeps ChooseWineActivity's selection in step with wine checkbox changes. It logs an event, adds
 * or removes the bean, then refreshes the commit button.
 */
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
        this.activity.onUmengEvent("110_ChooseWine_" + this.activity.Type + "_Check_Click", "选酒页面check点击");
        if (chooseWineBean.isChecked()) {
            this.activity.addSelected(chooseWineBean);
        } else {
            this.activity.removeSelected(chooseWineBean);
        }
        // The button is enabled only while mChoseWineBeanList is non-empty, and the list size is
        // passed as the count.
        this.activity.updateCommitButton(!this.activity.mChoseWineBeanList.isEmpty(), this.activity.mChoseWineBeanList.size());
    }
}
