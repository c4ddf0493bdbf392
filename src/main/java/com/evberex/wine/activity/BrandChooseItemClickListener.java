/*
 * Opens FilterResultActivity for a tapped brand, passing only the brand's id under the "brand"
 * extra. The view and position are ignored, and a long press does nothing at all.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

import com.evberex.wine.adapter.OnBrandItemListener;
import com.evberex.wine.model.BrandOrderBean;

class BrandChooseItemClickListener implements OnBrandItemListener {
    final BrandChooseActivity activity;

    BrandChooseItemClickListener(BrandChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, BrandOrderBean brand, int position) {
        Intent intent = new Intent();
        intent.putExtra("brand", brand.getId());
        intent.setClass(this.activity, FilterResultActivity.class);
        this.activity.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, BrandOrderBean brand, int position) {
    }
}
