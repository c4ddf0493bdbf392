/*
 * Opens the filter result screen for a tapped variety, passing the bean's id as the "category"
 * extra. It reaches the activity through the load task that built the list, and long presses do
 * nothing.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

import com.evberex.wine.adapter.VarietyOrderListener;
import com.evberex.wine.model.VarietyOrderBean;

class CategoryClickListener
        implements VarietyOrderListener {

    final CategoryLoadTask categoryTask;

    CategoryClickListener(CategoryLoadTask categoryloadtask) {
        categoryTask = categoryloadtask;
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View view, VarietyOrderBean varietyorderbean, int i) {
    }

    @Override
    public void onItemClick(View view, VarietyOrderBean varietyorderbean, int i) {
        Intent intent = new Intent();
        intent.putExtra("category", varietyorderbean.getId());
        intent.setClass(categoryTask.activity, FilterResultActivity.class);
        categoryTask.activity.startActivity(intent);
    }
}
