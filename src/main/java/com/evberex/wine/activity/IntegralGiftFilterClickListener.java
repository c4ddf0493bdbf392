package com.evberex.wine.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 功能：积分列表 - 筛选类型 2
 */

class IntegralGiftFilterClickListener implements View.OnClickListener {

    private final IntegralActivity activity;
    private final PopupWindow popupWindow;

    IntegralGiftFilterClickListener(IntegralActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        activity.typeLayout.setVisibility(View.GONE);
        // Only a change of type reloads. The list and page are reset first, so results for the new
        // type start from page 0 without old rows; choosing the current type keeps the list.
        if (activity.selectedType != 2) {
            activity.integrals.clear();
            activity.adapter.notifyDataSetChanged();
            activity.pageIndex = 0;
            activity.selectedType = 2;
            activity.loadData();
        }
        popupWindow.dismiss();
    }

}
