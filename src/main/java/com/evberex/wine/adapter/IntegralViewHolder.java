/*
 * Caches the views of one points-record row, looked up by id once per holder.
 * IntegralAdapter.bindItemHolder then fills the amount, date, description and month label and
 * toggles the divider on each rebind.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.R;

class IntegralViewHolder extends RecyclerView.ViewHolder {
    final IntegralAdapter adapter;
    TextView detailView; // 积分记录
    TextView integralView; // 积分
    TextView dataView; // 时间
    /**
     * Receives the same month label as the sticky header for this row's date.
     */
    TextView headerView;
    View dividerView;

    public IntegralViewHolder(IntegralAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        dividerView = itemView.findViewById(R.id.divider_line);
        integralView = (TextView) itemView.findViewById(R.id.tvIntegral);
        detailView = (TextView) itemView.findViewById(R.id.tvIntegralDetail);
        dataView = (TextView) itemView.findViewById(R.id.tvIntegralData);
        headerView = (TextView) itemView.findViewById(R.id.tvHeader);
    }
}
