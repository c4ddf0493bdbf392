/*
 * Replays a saved search word when its history entry is clicked: fills the search box, then
 * launches the result screen for that word. In share-wine mode the target is ChooseWineActivity
 * with CLEAR_TOP; otherwise it is FilterResultActivity.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class HistoryWordClickListener implements View.OnClickListener {
    private final SearchWineActivity activity;
    private final String word;

    HistoryWordClickListener(final SearchWineActivity activity,
                             final String word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_SearchWine_History_Click",
                "历史搜索点击");
        Intent intent = new Intent();
        intent.putExtra("hotword", word);
        activity.searchInput.setText(word);
        // Places the caret after the inserted word.
        activity.searchInput.setSelection(word.length());
        intent.putExtra("isShareWine", activity.shareWineMode);

        // CLEAR_TOP brings an existing ChooseWineActivity back to the top instead of stacking
        // another copy.
        if (activity.shareWineMode) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        intent.setClass(activity, activity.shareWineMode ? ChooseWineActivity.class : FilterResultActivity.class);
        // The negated mode is passed as the second argument, so it is true only for
        // FilterResultActivity launches.
        activity.startSearchResult(intent, !activity.shareWineMode);
    }
}
