/*
 * Scrolls the alphabetical list to the first item whose sort letter matches the picked letter's
 * first character; when the adapter returns -1 the list stays where it is.
 */
package com.evberex.wine.activity;

import com.evberex.wine.view.LetterSelectListener;

class AlphaOrderLetterListener implements LetterSelectListener {

    final AlphaOrderActivity activity;

    AlphaOrderLetterListener(AlphaOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String letter) {
        int position = activity.adapter.findPositionByLetter(letter.charAt(0));
        if (position != -1) {
            activity.recyclerView.scrollToPosition(position);
        }
    }

}
