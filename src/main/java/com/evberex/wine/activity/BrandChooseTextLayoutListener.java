/*
 * Measures the line count of each brand's info text by cycling it through the single
 * firstBrandText view. After every layout pass, the count is stored on the brand whose index is in
 * the view's tag. The next brand's text is then loaded and a relayout forced, which fires this
 * listener again.
 */
package com.evberex.wine.activity;

import android.view.ViewTreeObserver;

import com.evberex.wine.model.BrandOrderBean;

import java.util.List;
import java.util.Set;

class BrandChooseTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BrandChooseActivity activity;
    final Set brands;

    BrandChooseTextLayoutListener(BrandChooseActivity activity, Set set) {
        this.activity = activity;
        this.brands = set;
    }

    @Override
    public void onGlobalLayout() {
        // The tag must already hold an Integer index when the listener is attached.
        int index = (Integer) this.activity.firstBrandText.getTag();
        List list = this.activity.brands;
        int nextIndex = index + 1;
        ((BrandOrderBean) list.get(index)).setInfoLineCount(this.activity.firstBrandText.getLineCount());
        // Measuring stops after the last brand, and the listener removes itself; a list of six
        // brands or fewer is shown then.
        if (nextIndex == this.activity.brandCount) {
            if (nextIndex <= 6) this.activity.showBrandList(this.brands);
            this.activity.firstBrandText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            return;
        }
        // With more than six brands, the list is shown once six are measured. For example, with 10
        // brands it shows after index 5, while measuring continues to index 9.
        if (nextIndex == 6) {
            this.activity.showBrandList(this.brands);
        }
        this.activity.firstBrandText.setTag(Integer.valueOf(nextIndex));
        this.activity.firstBrandText.setText(((BrandOrderBean) this.activity.brands.get(nextIndex)).getInfo());
        this.activity.firstBrandText.forceLayout();
        this.activity.firstBrandText.requestLayout();
        this.activity.firstBrandText.invalidate();
    }
}
