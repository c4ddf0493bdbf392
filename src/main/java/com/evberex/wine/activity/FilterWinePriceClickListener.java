/*
 * Click handler for one preset price range, held as min and max strings. Unlike the other option
 * handlers, it records its event before passing false, the view and the range to onPriceSelected.
 */
package com.evberex.wine.activity;

import android.view.View;

class FilterWinePriceClickListener implements View.OnClickListener {

    private final FilterWineActivity activity;
    private final String minPrice;
    private final String maxPrice;

    FilterWinePriceClickListener(FilterWineActivity activity, String minPrice, String maxPrice) {
        this.activity = activity;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_FilterWine_Price_Click", "价格点击");
        activity.onPriceSelected(false, v, minPrice, maxPrice);
    }
}
