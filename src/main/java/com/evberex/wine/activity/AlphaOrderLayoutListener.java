package com.evberex.wine.activity;

import android.view.ViewTreeObserver;

import com.evberex.wine.model.SortedItem;

import java.util.Set;

/**
 * Measures each item's info text one at a time in wizardView. Every layout pass stores the line
 * count of the shown item, then loads the next item and requests another pass.
 */
class AlphaOrderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AlphaOrderActivity activity;
    final Set letters;

    AlphaOrderLayoutListener(AlphaOrderActivity activity, Set letters) {
        this.activity = activity;
        this.letters = letters;
    }

    @Override
    public void onGlobalLayout() {
        // The tag must hold the Integer index of the item currently shown in wizardView.
        int index = (Integer) activity.wizardView.getTag();
        SortedItem item = (SortedItem) activity.items.get(index);
        int nextIndex = index + 1;
        // The adapter later compares this line count with 3 to decide whether to show the expand
        // toggle.
        item.setPosition(activity.wizardView.getLineCount());
        // After the last item the listener removes itself, which ends the passes; a list of six
        // items or fewer is shown then.
        if (nextIndex == activity.itemCount) {
            if (nextIndex <= 6) activity.setupAdapter(letters);
            ViewTreeObserver observer = activity.wizardView.getViewTreeObserver();
            observer.removeGlobalOnLayoutListener(this);
        } else {
            // The adapter is set up once, after items 0 through 5 are measured, and measuring goes
            // on.
            if (nextIndex == 6) {
                activity.setupAdapter(letters);
            }
            activity.wizardView.setTag(nextIndex);
            activity.wizardView.setText(((SortedItem) activity.items.get(nextIndex)).getInfo());
            activity.wizardView.forceLayout();
            activity.wizardView.requestLayout();
            activity.wizardView.invalidate();
        }
    }

}
