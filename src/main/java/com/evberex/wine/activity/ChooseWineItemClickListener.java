/*
 * Opens a tapped wine's detail page. It logs an event whose name includes the activity's Type,
 * then asks AppRouter to navigate to the bean's detail URL; position and view are unused.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.model.ChooseWineBean;
import com.evberex.wine.config.AppRouter;
import com.evberex.wine.adapter.OnWineClickListener;

class ChooseWineItemClickListener implements OnWineClickListener {
    final ChooseWineActivity activity;

    ChooseWineItemClickListener(ChooseWineActivity chooseWineActivity) {
        this.activity = chooseWineActivity;
    }

    @Override
    public void onWineClicked(View view, ChooseWineBean chooseWineBean, int position) {
        this.activity.onUmengEvent("110_ChooseWine_" + this.activity.Type + "_Click", "选酒页酒品点击");
        AppRouter.getInstance().navigate(chooseWineBean.getDetailUrl());
    }
}
