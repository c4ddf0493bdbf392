/*
 * Runs after the load-more delay and asks the activity to fetch the next page of recommendation
 * reasons.
 */
package com.evberex.wine.activity;

// 加载线程
class ReasonLoadRunnable implements Runnable
{
    final ReasonLoadListener parent;

    ReasonLoadRunnable(ReasonLoadListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        // 获取推荐理由列表
        parent.activity.loadReasons();
    }
}
