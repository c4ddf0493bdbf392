/*
 * Reloads ChooseWineActivity's list after the refresh delay, picking the source by mode and tab.
 */
package com.evberex.wine.activity;

class ChooseWineRefreshTask implements Runnable {
    final ChooseWineRefreshCallback listener;

    ChooseWineRefreshTask(ChooseWineRefreshCallback chooseWineRefreshCallback) {
        this.listener = chooseWineRefreshCallback;
    }

    @Override
    public void run() {
        // Only share-wine mode on tab 0 reloads through the search. Every other combination calls
        // loadWines with the current Type.
        if (this.listener.activity.mIsShareWine) {
            if (this.listener.activity.Type == 0) {
                this.listener.activity.mChooseWineAdapter.notifyDataSetChanged();
                this.listener.activity.loadSearchWines();
                return;
            }
            this.listener.activity.loadWines(this.listener.activity.Type);
            return;
        }
        this.listener.activity.loadWines(this.listener.activity.Type);
    }
}
