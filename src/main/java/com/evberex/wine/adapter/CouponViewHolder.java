/*
 * Holds one coupon row's views for CouponAdapter. Each view is found by id once in the
 * constructor, so binding only sets text, colours, backgrounds and the status icon.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberex.wine.R;

class CouponViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter that created this holder.
     */
    final CouponAdapter owner;
    ImageView statusIcon;
    TextView rmb;
    TextView price;
    /**
     * A TextView used as a divider; the adapter sets only its background colour.
     */
    TextView line;
    TextView endTime;
    TextView condition;
    TextView explain;
    RelativeLayout background;

    public CouponViewHolder(CouponAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        rmb = (TextView) itemView.findViewById(R.id.tvRMB);
        line = (TextView) itemView.findViewById(R.id.tvCouponLine);
        price = (TextView) itemView.findViewById(R.id.tvCouponPrice);
        condition = (TextView) itemView.findViewById(R.id.tvCondition);
        explain = (TextView) itemView.findViewById(R.id.tvExplain);
        endTime = (TextView) itemView.findViewById(R.id.tvEndTime);
        background = (RelativeLayout) itemView.findViewById(R.id.layoutCouponBg);
        statusIcon = (ImageView) itemView.findViewById(R.id.ivUseStatus);
    }
}
