/*
 * Scrolls the variety list to the header matching a letter picked on the side bar, using only the
 * selection's first character. findHeaderPosition gives -1 when no header matches, and then the
 * list does not move.
 */
package com.evberex.wine.activity;

import com.evberex.wine.view.LetterSelectListener;

class LetterSelectAdapterListener
        implements LetterSelectListener {

    final VarietiesChooseActivity activity;

    LetterSelectAdapterListener(VarietiesChooseActivity varietieschooseactivity) {
        activity = varietieschooseactivity;
    }

    @Override
    public void onLetterSelected(String s) {
        int i = activity.varietyAdapter.findHeaderPosition(s.charAt(0));
        if (i != -1) {
            activity.varietyList.scrollToPosition(i);
        }
    }
}
