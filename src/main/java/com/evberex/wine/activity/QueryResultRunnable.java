/*
 * Carries the query result string, which may be null, from PayQueryTask to the activity's
 * onPaySuccess when run on the UI thread.
 */
package com.evberex.wine.activity;

// 查询结果线程
class QueryResultRunnable implements Runnable
{
    final PayQueryTask task;
    final String result;

    QueryResultRunnable(PayQueryTask task, String result)
    {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run()
    {
        task.activity.onPaySuccess(result);
    }
}
