/*
 * Shows brands in a RecyclerView with sticky letter headers and an expand or collapse toggle for
 * long descriptions. getHeaderId gives each row a header id, and the sticky-header decoration
 * creates and binds headers through the two header callbacks; rows with equal ids share one
 * header. The expanded state lives on each BrandOrderBean. BrandStatusClickListener flips that
 * state and rebinds the row, where the line limits are chosen. getPositionForLetter lets a letter
 * index jump to the first brand with that letter.
 */
package com.evberex.wine.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stickyheader.decoration.StickyHeaderAdapter;
import com.evberex.wine.R;
import com.evberex.wine.model.BrandOrderBean;

import java.util.List;

public class BrandOrderAdapter extends RecyclerView.Adapter<BrandHolder> implements StickyHeaderAdapter<BrandHeaderHolder> {

    private Context context;
    List<BrandOrderBean> brands;

    public OnBrandItemListener listener;

    public void setListener(OnBrandItemListener listener) {
        this.listener = listener;
    }

    public BrandOrderAdapter(Context context, List<BrandOrderBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    @Override
    public long getHeaderId(int position) {
        // Requires non-empty sort letters. For example, "dior" gives 'D', so the id is 68, and
        // every brand starting with d or D gets that header id.
        String title = brands.get(position).getSortLetters().toUpperCase();
        return title.charAt(0);
    }

    @Override
    public BrandHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.header_alpha_order, parent, false);
        return new BrandHeaderHolder(this, view);
    }

    @Override
    public void onBindHeaderViewHolder(BrandHeaderHolder headerHolder, int headerPosition) {
        TextView headerText = (TextView) headerHolder.itemView.findViewById(R.id.tvAlphaOrderHeader);
        // Shows the raw sort letters, while getHeaderId groups by their uppercased first character.
        headerText.setText(brands.get(headerPosition).getSortLetters());
    }

    @Override
    public BrandHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand_order, parent, false);
        return new BrandHolder(this, view);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(BrandHolder holder, int position) {
        final BrandOrderBean brand = brands.get(position);
        // The fixed aspect ratio is set again on every bind because holders are recycled.
        holder.image.setImageURI(Uri.parse(brand.getImg()));
        holder.image.setAspectRatio(1.53f);
        holder.name.setText(brand.getEng() + "  " + brand.getCaption());
        holder.info.setText(brand.getInfo());

        //收起与展开
        holder.status.setOnClickListener(new BrandStatusClickListener(this, holder, position));
        // Brands whose info measured 3 lines or fewer never show the expand toggle.
        if (brand.getInfoLineCount() <= 3) {
            holder.status.setVisibility(View.GONE);
        } else {
            holder.status.setVisibility(View.VISIBLE);
            // Expanded rows allow up to 100 lines and turn off single-line mode; collapsed rows
            // are capped at 3, the same threshold that decides whether the toggle shows.
            if (brand.isInfoSpread()) {
                holder.status.setText(context.getString(R.string.alpha_draw));
                holder.info.setMaxLines(100);
                holder.info.setSingleLine(false);
            } else {
                holder.status.setText(context.getString(R.string.alpha_spread));
                holder.info.setMaxLines(3);
            }
        }

        //点击事件
        if (listener != null) {
            // Attached only when listener is set at bind time; both listeners capture this brand
            // and position.
            holder.itemView.setOnClickListener(new BrandItemClickListener(this, brand, position));
            holder.itemView.setOnLongClickListener(new BrandItemLongClickListener(this, brand, position));
        }
    }

    /**
     * 首字母为该字母的第一项在列表中的位置, 没有则返回 -1
     *
     * @param letter 搜索的字母
     */
    public int getPositionForLetter(int letter) {
        // A linear scan that returns the first match. The int argument is compared with an
        // uppercased char, so callers pass an uppercase code: 'B' (66) matches "bordeaux" at index
        // 4 if no earlier brand starts with b.
        for (int index = 0; index < brands.size(); index++) {
            String sortStr = brands.get(index).getSortLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == letter) {
                return index;
            }
        }
        return -1;
    }
}
