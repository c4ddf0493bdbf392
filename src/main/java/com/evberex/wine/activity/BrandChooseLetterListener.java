/*
 * Scrolls the brand list to the first row for a letter picked on the index bar. Only the first
 * character of the selected string is used.
 */
package com.evberex.wine.activity;

import com.evberex.wine.view.LetterSelectListener;

class BrandChooseLetterListener implements LetterSelectListener {
    final BrandChooseActivity activity;

    BrandChooseLetterListener(BrandChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String selectedLetter) {
        int position = this.activity.brandAdapter.getPositionForLetter(selectedLetter.charAt(0));
        // -1 means no row exists for that letter, so the list stays where it is.
        if (position != -1) {
            this.activity.brandRecyclerView.scrollToPosition(position);
        }
    }
}
