// Stand-in for the activity-transition library's enter builder (outside library, no registry
// serves it): on first creation (no saved state) fades the target view in over the duration, and
// returns the ActivityTransition that runs the exit.
package com.transition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ActivityTransitionBuilder {
    private View target;
    private int duration = 300;

    private ActivityTransitionBuilder() {
    }

    public static ActivityTransitionBuilder from(Intent intent) {
        return new ActivityTransitionBuilder();
    }

    public ActivityTransitionBuilder animTarget(View target) {
        this.target = target;
        return this;
    }

    public ActivityTransitionBuilder duration(int duration) {
        this.duration = duration;
        return this;
    }

    public ActivityTransition build(Bundle savedInstanceState) {
        if (savedInstanceState == null && target != null) {
            target.setAlpha(0f);
            target.animate().alpha(1f).setDuration(duration);
        }
        return new ActivityTransition();
    }
}
