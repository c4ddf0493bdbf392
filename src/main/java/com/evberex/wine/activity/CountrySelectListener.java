/*
 * Item listener for the country list, installed by LoadCountryTask after a successful load. A tap
 * opens the filter-results screen for that country; long presses do nothing.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

import com.evberex.wine.adapter.WineCountryListener;
import com.evberex.wine.model.WineCountryBean;

class CountrySelectListener implements WineCountryListener {
    final LoadCountryTask task;

    CountrySelectListener(LoadCountryTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(View view, WineCountryBean country, int position) {
        Intent intent = new Intent();
        // Only the country's id is passed, under the "country" extra.
        intent.putExtra("country", country.getId());
        // The launching context is reached through the task's activity field.
        intent.setClass(task.activity, FilterResultActivity.class);
        task.activity.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, WineCountryBean country, int position) {

    }
}
