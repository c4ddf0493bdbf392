/*
 * Listener on one added row's scale animation. When that animation ends, it hands its holder to
 * OvershootItemAnimator.onAddEnded, which restores full scale and reports the add as finished.
 */
package com.evberex.wine.view.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;

class AddEndListener extends AnimatorListenerAdapter {
    final OvershootItemAnimator animator;
    final RecyclerView.ViewHolder holder;

    AddEndListener(OvershootItemAnimator animator, RecyclerView.ViewHolder holder) {
        this.animator = animator;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.onAddEnded(holder);
    }
}
