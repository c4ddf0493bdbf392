/*
 * Second half of the removal cycle started by RefreshLockTask. It clears the touch block and loads
 * more data when the list has dropped below five wines.
 */
package com.evberex.wine.activity;

class ReleaseLoadLockTask implements Runnable {
    final RefreshLockTask task;

    ReleaseLoadLockTask(RefreshLockTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        /*延时结束，释放动画效果锁定*/
        task.activity.touchBlocked = false;
        /*列表不足5条时，重新进行数据加载*/
        if (task.activity.wines.size() < 5) {
            task.activity.loadData();
        }
    }
}
