/*
 * Removes one wine from the recommend list when its delete button is tapped. It logs an analytics
 * event first, then reports the shortened list to the adapter's listener.
 */
package com.evberex.wine.adapter;

import android.view.View;

class RecommendRemoveClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    private int position;

    public RecommendRemoveClickListener(RecommendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "110_CommitRecommend_Remove_Click", "确认信息页移除酒品点击");
        /** 删除条目 **/
        adapter.wines.remove(position);
        /** 通知监听器列表已变化 **/
        adapter.listener.onWinesChanged(adapter.wines);
        // Rebinding every row gives the remaining rows new listeners with their shifted positions.
        adapter.notifyDataSetChanged();
    }
}
