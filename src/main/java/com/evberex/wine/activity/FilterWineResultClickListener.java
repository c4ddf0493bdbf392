/*
 * Click handler on the filter screen's result button that opens a result list with the query
 * stored in the activity's keyword field.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class FilterWineResultClickListener implements View.OnClickListener {

    private final FilterWineCountTask countTask;

    FilterWineResultClickListener(FilterWineCountTask countTask) {
        this.countTask = countTask;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("condition", countTask.activity.keyword);
        // canSearch false and the share-mode flag are passed on for the opened screen to read.
        intent.putExtra("canSearch", false);
        intent.putExtra("isShareWine", countTask.activity.shareMode);
        if (countTask.activity.shareMode) {
            // setFlags replaces any existing flags. CLEAR_TOP closes the screens above an existing
            // ChooseWineActivity instead of stacking another copy on top of them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("filter", true);
        }

        // Share mode opens ChooseWineActivity; otherwise FilterResultActivity is opened.
        intent.setClass(countTask.activity, countTask.activity.shareMode ? ChooseWineActivity.class : FilterResultActivity.class);
        countTask.activity.startActivity(intent);
    }
}
