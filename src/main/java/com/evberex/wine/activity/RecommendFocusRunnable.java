/*
 * Posted through the reason input after recommendations load, moving focus back to that input.
 */
package com.evberex.wine.activity;

// 焦点定位到推荐理由输入框
class RecommendFocusRunnable implements Runnable
{
    final RecommendListTask parent;

    RecommendFocusRunnable(RecommendListTask parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.activity.reasonEdit.requestFocus();
    }
}
