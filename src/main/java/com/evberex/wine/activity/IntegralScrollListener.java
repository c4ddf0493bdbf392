package com.evberex.wine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evberex.wine.util.DensityUtils;

/**
 * Shows the pinned type bar (typeLayout) once the list has scrolled far enough.
 */
class IntegralScrollListener extends RecyclerView.OnScrollListener {

    private final IntegralActivity activity;

    IntegralScrollListener(IntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The bar appears once the offset plus 57.14 dp, converted to pixels, is above zero.
        if (activity.computeStickyOffset(activity.recyclerView) + DensityUtils.dip2px(activity, 57.14f) > 0) {
            activity.typeLayout.setVisibility(View.VISIBLE);
            // bringToFront keeps the bar drawn above the list.
            activity.typeLayout.bringToFront();
        } else {
            activity.typeLayout.setVisibility(View.GONE);
        }
    }
}
