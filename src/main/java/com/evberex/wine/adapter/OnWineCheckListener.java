/*
 * Callback given a wine after its checked flag has been flipped.
 */
package com.evberex.wine.adapter;

import com.evberex.wine.model.ChooseWineBean;

public interface OnWineCheckListener {
    void onWineChecked(ChooseWineBean wine);
}
