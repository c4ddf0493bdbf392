/*
 * Opens the detail page of a tapped collection entry and then logs a click event. The bean comes
 * from the adapter view at the tapped position, so the adapter must hold CollectionBean items.
 */
package com.evberex.wine.activity;

import android.view.View;
import android.widget.AdapterView;

import com.evberex.wine.model.CollectionBean;
import com.evberex.wine.config.AppRouter;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final CollectActivity activity;

    CollectItemClickListener(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AppRouter.getInstance().navigate(((CollectionBean) adapterView.getItemAtPosition(position)).getDetailUrl());
        this.activity.onUmengEvent("110_Collect_Wine_Click", "酒品点击");
    }
}
