// Stand-in for the activity-transition library's launcher (outside library, no registry serves
// it; the app also names it com.activity.transition.TransitionLauncher, the same library): starts
// the activity with a plain cross-fade. The source view is not animated; the started activity
// fades its own target in (ActivityTransitionBuilder).
package com.transition.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class TransitionLauncher {
    private final Activity activity;

    private TransitionLauncher(Activity activity) {
        this.activity = activity;
    }

    public static TransitionLauncher with(Activity activity) {
        return new TransitionLauncher(activity);
    }

    public TransitionLauncher from(View view) {
        return this;
    }

    public void launch(Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
