/*
 * Supplies ListView rows for the shopping cart, reusing inflated rows through a
 * CheckableWineHolder stored as the view tag. Each bind derives the row's controls from the item's
 * stock quantity and chosen count. Out-of-stock items get an overlay, greyed add and reduce
 * controls, and a checkbox that is disabled unless the item is already checked. Taps go to
 * listeners that receive this adapter and a position. ChangeNumTask and CheckItemTask rebuild
 * items in place, report totals through listener and refresh the list.
 */
package com.evberex.wine.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;
import com.evberex.wine.model.CartItemBean;

import java.util.List;

public class CartAdapter extends BaseAdapter {
    Context context;
    List<CartItemBean> items;
    public OnCartUpdateListener listener;

    public void setListener(OnCartUpdateListener listener) {
        this.listener = listener;
    }

    public CartAdapter(Context context, List<CartItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list instead of indexing it; with items present, an
        // out-of-range position still throws.
        return items.size() == 0 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item when the list is rebuilt.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckableWineHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout_ attributes on the layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_layout, null);
            holder = new CheckableWineHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbCartItemCheck);
            //点击复选框所在的整块区域等同点击复选框
            ((View) holder.checkBox.getParent()).setOnClickListener(new CartRowClickListener(this));
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.sdvCartItemIcon);
            holder.cnName = (TextView) convertView.findViewById(R.id.tvCartItemCName);
            holder.nameEn = (TextView) convertView.findViewById(R.id.tvCartItemEName);
            holder.volume = (TextView) convertView.findViewById(R.id.tvCartItemType);
            holder.price = (TextView) convertView.findViewById(R.id.tvCartItemPrice);
            holder.badge = (ImageView) convertView.findViewById(R.id.tvCartItemAdd);
            holder.status = (TextView) convertView.findViewById(R.id.tvCartItemCount);
            holder.arrow = (ImageView) convertView.findViewById(R.id.tvCartItemReduce);
            holder.remain = (TextView) convertView.findViewById(R.id.tvGoodStatus);
            convertView.setTag(holder);
        } else {
            holder = (CheckableWineHolder) convertView.getTag();
        }

        CartItemBean wine = items.get(position);
        holder.checkBox.setChecked(wine.isChecked());
        // The listener captures this checked state and position at bind time.
        holder.checkBox.setOnClickListener(new WineCheckClickListener(this, holder.checkBox, wine.isChecked(), position));

        int stock = items.get(position).getQuantity();
        int num = items.get(position).getNum();
        // getNotify only picks the overlay message below: 1 shows sell_out and any other value
        // shows out_of_stock.
        int isOnshelf = items.get(position).getNotify();
        // Each branch resets every property it touches, because a recycled row still carries the
        // previous item's visibility, drawables, clickability and listeners.
        if (stock == 0) {
            //可购买数量为0 , 全部状态为不可操作 , +-不可点击 , 可购买数量提示框 , 光标禁用
            holder.remain.setVisibility(View.VISIBLE);
            // Drawn above its siblings, with its background at alpha 127 of 255, roughly half
            // transparent.
            holder.remain.bringToFront();
            holder.remain.getBackground().setAlpha(127);
            holder.remain.setText(isOnshelf == 1 ? context.getString(R.string.sell_out) : context.getString(R.string.out_of_stock));
            holder.badge.setOnClickListener(null);
            holder.badge.setImageResource(R.drawable.cant_add);
            holder.arrow.setOnClickListener(null);
            holder.arrow.setImageResource(R.drawable.cant_reduce);
            // An unchecked out-of-stock item cannot be checked, while a checked one stays
            // clickable so it can still be toggled off.
            if (!wine.isChecked()) {
                holder.checkBox.setButtonDrawable(R.drawable.check_disable);
                holder.checkBox.setFocusable(false);
                holder.checkBox.setClickable(false);
            } else {
                holder.checkBox.setButtonDrawable(R.drawable.checkbox_style);
                holder.checkBox.setFocusable(true);
                holder.checkBox.setClickable(true);
            }
        } else {
            //可购买数量大于0 , 提示语禁用 , +-状态依照购买数量 , 光标可用
            holder.remain.setVisibility(View.GONE);
            holder.checkBox.setButtonDrawable(R.drawable.checkbox_style);
            holder.checkBox.setFocusable(true);
            holder.checkBox.setClickable(true);
            // +  <库存可点击 , 否则灰化
            holder.badge.setImageResource(num < stock ? R.drawable.can_add : R.drawable.cant_add);
            holder.badge.setOnClickListener(num < stock ? new WineToggleClickListener(this, true, position) : null);
            // -    >1可点  否则灰化
            holder.arrow.setImageResource(num > 1 ? R.drawable.can_reduce : R.drawable.cant_reduce);
            holder.arrow.setOnClickListener(num > 1 ? new WineToggleClickListener(this, false, position) : null);
        }

        holder.image.setImageURI(Uri.parse(wine.getImg()));
        holder.cnName.setText(wine.getCnName());
        holder.nameEn.setText(wine.getEnName());
        holder.volume.setText("类型:" + wine.getVolume() + "ml");
        holder.price.setText(wine.getSalePrice() + "元");
        holder.status.setText(String.valueOf(items.get(position).getNum()));
        return convertView;
    }
}
