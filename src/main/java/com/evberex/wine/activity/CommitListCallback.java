/*
 * Receives the chosen-wine list from the recommend adapter and stores it on the activity. It shows
 * the empty placeholder when the list has no items and refreshes the commit button.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.adapter.RecommendListener;
import com.evberex.wine.model.ChooseWineBean;

import java.util.List;

class CommitListCallback implements RecommendListener {

    final CommitRecommendActivity activity;

    CommitListCallback(CommitRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWinesChanged(List<ChooseWineBean> list) {
        // The activity keeps this same list object, not a copy.
        activity.wines = list;
        if (activity.wines.size() > 0) {
            activity.noChooseLayout.setVisibility(View.GONE);
        } else {
            activity.noChooseLayout.setVisibility(View.VISIBLE);
        }
        activity.updateCommitButton();
    }

};
