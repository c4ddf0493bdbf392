/*
 * Called with the whole wine list after any checkbox flips.
 */
package com.evberex.wine.adapter;

import com.evberex.wine.model.ChooseWineBean;

import java.util.List;

public interface OnSelectionChangedListener {
    void onSelectionChanged(List<ChooseWineBean> wines);
}
