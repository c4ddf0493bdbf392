/*
 * Opens the tapped wine's detail URL through the app router. The view and position passed in are
 * not used.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.adapter.OnChooseWineItemClickListener;
import com.evberex.wine.config.AppRouter;
import com.evberex.wine.model.ChooseWineBean;

class BatchShareItemClickListener implements OnChooseWineItemClickListener {
    final BatchShareActivity activity;

    BatchShareItemClickListener(BatchShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, ChooseWineBean bean, int position) {
        AppRouter.getInstance().open(bean.getDetailUrl());
    }
}
