// Stand-in for the activity-transition library's exit transition (outside library, no registry
// serves it): finishes the activity with a plain cross-fade.
package com.transition.activity;

import android.app.Activity;

public class ActivityTransition {

    ActivityTransition() {
    }

    public void exit(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
