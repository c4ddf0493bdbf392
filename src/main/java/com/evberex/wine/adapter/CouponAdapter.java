/*
 * Shows coupons in a RecyclerView. Each row displays the amount, name, end date and condition,
 * then styles itself by status. Unused coupons get the accent colour and the available background,
 * and used or expired coupons get a grey palette with a stamp. Clicks and long clicks are
 * forwarded to listener together with the coupon and its position.
 */
package com.evberex.wine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evberex.wine.R;
import com.evberex.wine.model.CouponBean;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<CouponBean> coupons;

    /**
     * When null, rows get no click handlers, so it must be set before rows are bound.
     */
    public ItemActionListener listener;

    public CouponAdapter(Context context, List<CouponBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createCouponHolder(parent, i);
    }

    public CouponViewHolder createCouponHolder(ViewGroup parent, int i) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_coupon_layout, parent, false);
        CouponViewHolder holder = new CouponViewHolder(this, root);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder fa, int i) {
        bindCoupon((CouponViewHolder) fa, i);
    }

    public void bindCoupon(CouponViewHolder holder, int i) {

        CouponBean coupon = coupons.get(i);
        holder.price.setText(String.valueOf(coupon.getTypeMoney()));
        holder.explain.setText(coupon.getTypeName());
        holder.endTime.setText(coupon.getUseEndDate());
        holder.condition.setText(coupon.getInfo());

        /*
        0-没使用，1-使用了，2-已过期
         */

        int status = coupon.getStatus();
        // Status 0 hides the stamp and paints the text, the divider and the background in the
        // available colour.
        if (status == 0) {
            holder.statusIcon.setVisibility(View.GONE);
            holder.rmb.setTextColor(Color.parseColor("#c28753"));
            holder.price.setTextColor(Color.parseColor("#c28753"));
            holder.condition.setTextColor(Color.parseColor("#c28753"));
            holder.line.setBackgroundColor(Color.parseColor("#c28753"));
            holder.explain.setTextColor(Color.parseColor("#c28753"));
            holder.endTime.setTextColor(Color.parseColor("#c28753"));
            holder.background.setBackgroundResource(R.drawable.available_coupon_bg);
        } else if (status == 1) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.has_used);
            holder.rmb.setTextColor(Color.parseColor("#ececec"));
            holder.price.setTextColor(Color.parseColor("#ececec"));
            holder.condition.setTextColor(Color.parseColor("#ececec"));
            holder.line.setBackgroundColor(Color.parseColor("#ececec"));
            holder.explain.setTextColor(Color.parseColor("#ececec"));
            holder.endTime.setTextColor(Color.parseColor("#ececec"));
            holder.background.setBackgroundResource(R.drawable.out_time_coupon_bg);
        } else if (status == 2) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.out_time);
            holder.rmb.setTextColor(Color.parseColor("#ececec"));
            holder.price.setTextColor(Color.parseColor("#ececec"));
            holder.condition.setTextColor(Color.parseColor("#ececec"));
            holder.line.setBackgroundColor(Color.parseColor("#ececec"));
            holder.explain.setTextColor(Color.parseColor("#ececec"));
            holder.endTime.setTextColor(Color.parseColor("#ececec"));
            holder.background.setBackgroundResource(R.drawable.out_time_coupon_bg);

        }

        // Both handlers capture this coupon and the position at bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(new CouponClickListener(this, coupon, i));
            holder.itemView.setOnLongClickListener(new CouponLongClickListener(this, coupon, i));
        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }
}
