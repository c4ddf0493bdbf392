package com.evberex.wine.activity;

class ChooseWineRefreshTask implements Runnable {
    final ChooseWineRefreshCallback listener;

    ChooseWineRefreshTask(ChooseWineRefreshCallback chooseWineRefreshCallback) {
        this.listener = chooseWineRefreshCallback;
    }

    @Override
    public void run() {
        if (this.listener.activity.isShareWine) {
            if (this.listener.activity.currentTab == 0) {
                this.listener.activity.wineAdapter.refresh();
                this.listener.activity.loadSharedWines();
                return;
            }
            ChooseWineActivity.loadWines(this.listener.activity, this.listener.activity.currentTab);
            return;
        }
        ChooseWineActivity.loadWines(this.listener.activity, this.listener.activity.currentTab);
    }
}
