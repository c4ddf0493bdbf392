/*
 * Handles a click on one hot search word. It reads the word from its JSONObject, shows it in the
 * search box, saves it to search history, then launches ChooseWineActivity in share-wine mode or
 * FilterResultActivity otherwise.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

import com.evberex.wine.history.SearchHistory;

import org.json.JSONObject;

class HotWordClickListener implements View.OnClickListener {

    private final SearchWineActivity activity;
    private final JSONObject object;

    HotWordClickListener(final SearchWineActivity activity,
                         final JSONObject object) {
        this.activity = activity;
        this.object = object;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_SearchWine_Hot_Click",
                "热门搜索点击");
        Intent intent = new Intent();
        // optString returns "" when the "word" key is absent, so no null reaches setText or
        // length().
        String hotword = object.optString("word");
        intent.putExtra("hotword", hotword);
        activity.searchInput.setText(hotword);
        activity.searchInput.setSelection(hotword.length());
        intent.putExtra("isShareWine", activity.shareWineMode);

        // CLEAR_TOP brings an existing ChooseWineActivity forward instead of stacking a new one;
        // the word is saved to history before either screen starts.
        if (activity.shareWineMode) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        //添加到历史记录
        SearchHistory.saveKeyword(activity, object.optString("word"));

        intent.setClass(activity, activity.shareWineMode ? ChooseWineActivity.class : FilterResultActivity.class);
        // The second argument is true only when the target is FilterResultActivity.
        activity.startSearchResult(intent, !activity.shareWineMode);
    }
}
