/*
 * Scales added rows up from zero and leaves every other kind of animation to DefaultItemAnimator.
 * animateAdd shrinks the view and queues it in pendingAdds. runPendingAnimations moves each queued
 * holder to runningAdds and starts its scale animation. AddEndListener then routes the end to
 * onAddEnded, which dispatches the finish events. endAnimation and endAnimations jump holders in
 * either list to full scale, and isRunning counts both lists so the all-finished signal waits for
 * the adds.
 */
package com.evberex.wine.view.animator;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator whose added items grow from nothing to full size along the given interpolator
 * (an overshoot one makes them pop); removals, moves and changes are the default ones.
 */
public class OvershootItemAnimator extends DefaultItemAnimator {
    final Interpolator interpolator;
    /**
     * Holders shrunk by animateAdd that have not yet started; runPendingAnimations empties this
     * list.
     */
    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<RecyclerView.ViewHolder>();
    final List<RecyclerView.ViewHolder> runningAdds = new ArrayList<RecyclerView.ViewHolder>();

    public OvershootItemAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * One duration (ms) for every kind of animation.
     */
    public void setDuration(int duration) {
        setAddDuration(duration);
        setRemoveDuration(duration);
        setMoveDuration(duration);
        setChangeDuration(duration);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // A reused holder first ends whatever it was doing, including a queued or running add, so
        // it is never in either list twice.
        endAnimation(holder);
        holder.itemView.setScaleX(0f);
        holder.itemView.setScaleY(0f);
        pendingAdds.add(holder);
        // true asks RecyclerView to call runPendingAnimations later.
        return true;
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        for (RecyclerView.ViewHolder holder : pendingAdds) {
            runningAdds.add(holder);
            dispatchAddStarting(holder);
            holder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(getAddDuration())
                    .setInterpolator(interpolator).setListener(new AddEndListener(this, holder)).start();
        }
        pendingAdds.clear();
    }

    final void onAddEnded(RecyclerView.ViewHolder holder) {
        // The view's property animator is shared by later animations on that view, so the listener
        // is dropped to keep this end handler from firing for them.
        holder.itemView.animate().setListener(null);
        holder.itemView.setScaleX(1f);
        holder.itemView.setScaleY(1f);
        // Only a holder still in runningAdds dispatches, so a second call for the same holder
        // reports nothing and the finish is sent once.
        if (runningAdds.remove(holder)) {
            dispatchAddFinished(holder);
            // The all-finished signal goes out only when no add, remove, move or change is left.
            if (!isRunning()) {
                dispatchAnimationsFinished();
            }
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // A queued add that never started ends at full scale, with no animation.
        if (pendingAdds.remove(holder)) {
            holder.itemView.setScaleX(1f);
            holder.itemView.setScaleY(1f);
            dispatchAddFinished(holder);
        }
        if (runningAdds.contains(holder)) {
            holder.itemView.animate().cancel();
            onAddEnded(holder);
        }
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        // Both loops iterate over copies because endAnimation removes holders from these lists.
        for (RecyclerView.ViewHolder holder : new ArrayList<RecyclerView.ViewHolder>(pendingAdds)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<RecyclerView.ViewHolder>(runningAdds)) {
            endAnimation(holder);
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return super.isRunning() || !pendingAdds.isEmpty() || !runningAdds.isEmpty();
    }
}
