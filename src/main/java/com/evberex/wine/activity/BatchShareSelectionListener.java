/*
 * Copies the adapter's latest selection list into the activity's selectedWines. It then updates
 * the share button with how many of those entries are checked. The list may hold unchecked beans,
 * so only checked ones count; for example, three entries with two checked give two.
 */
package com.evberex.wine.activity;

import java.util.ArrayList;
import java.util.List;

import com.evberex.wine.adapter.OnSelectionChangedListener;
import com.evberex.wine.model.ChooseWineBean;

class BatchShareSelectionListener implements OnSelectionChangedListener {
    final BatchShareActivity activity;

    BatchShareSelectionListener(BatchShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(List<ChooseWineBean> selections) {
        activity.selectedWines.clear();
        activity.selectedWines.addAll(selections);
        List<ChooseWineBean> shouldShare = new ArrayList<>();
        for (int i = 0, size = activity.selectedWines.size(); i < size; i++) {
            ChooseWineBean wine = activity.selectedWines.get(i);
            if (wine.isChecked()) {
                shouldShare.add(wine);
            }
        }
        activity.updateShareButton(shouldShare.size());
    }
}
