/*
 * Item listener for the wine type list, installed by LoadWineTypeTask after a successful load. A
 * tap opens the filter results for that type's id; long presses do nothing.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

import com.evberex.wine.adapter.WineTypeListener;
import com.evberex.wine.model.WineTypeBean;

class WineTypeSelectListener implements WineTypeListener {
    final LoadWineTypeTask task;

    WineTypeSelectListener(LoadWineTypeTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(View view, WineTypeBean type, int position) {
        Intent intent = new Intent();
        // The id goes under the "type" extra, where CountrySelectListener uses "country".
        intent.putExtra("type", type.getId());
        intent.setClass(task.activity, FilterResultActivity.class);
        task.activity.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, WineTypeBean type, int position) {

    }
}
