/*
 * Feeds a list of selectable wines to a refreshable RecyclerView. Each row shows names, an image,
 * the price with a currency suffix and a check box. Tapping the box flips the bean's checked flag
 * through WineCheckToggleListener, and tapping the row reports the wine to clickListener when one
 * is set. Item rows and the footer view both get their holders from newHolder.
 */
package com.evberex.wine.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evberex.wine.R;
import com.evberex.wine.model.ChooseWineBean;
import com.evberex.wine.view.xrefreshview.recyclerview.XRefreshAdapter;

import java.util.List;

public class ChooseWineAdapter extends XRefreshAdapter {

    List<ChooseWineBean> wines;
    /**
     * A single shared instance that each holder sets on its check box's parent, so a tap beside
     * the box is forwarded to the box itself.
     */
    View.OnClickListener itemClickListener = new ItemClickForwarder(this);
    private Context context;
    OnWineClickListener clickListener;
    /**
     * Must be set before any check box is tapped, because the toggle listener calls it directly.
     */
    public OnWineCheckListener checkListener;

    public void setClickListener(OnWineClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCheckListener(OnWineCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public ChooseWineAdapter(Context mContext, List<ChooseWineBean> wine) {
        this.context = mContext;
        this.wines = wine;
    }

    public ChooseWineViewHolder newHolder(View view) {
        return new ChooseWineViewHolder(this, view);
    }


    @Override
    public void bindHolder(ViewHolder h, int pos, boolean isItem) {
        bindHolder((ChooseWineViewHolder) h, pos, isItem);
    }

    @Override
    public ViewHolder createHolder(View footerView) {
        return newHolder(footerView);
    }

    public ChooseWineViewHolder inflateHolder(ViewGroup parent, int pos, boolean isItem) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_choose_wine_layout, parent, false);
        return newHolder(root);
    }

    public void bindHolder(ChooseWineViewHolder holder, int position, boolean isItem) {
        ChooseWineBean wine = wines.get(position);
        holder.nameCn.setText(wine.getCnName());
        holder.nameEn.setText(wine.getEnName());
        holder.image.setImageURI(Uri.parse(wine.getImg()));
        // The price text is the sale price followed by the currency string, for example 199
        // followed by the yuan suffix.
        holder.price.setText(wine.getSalePrice() + context.getResources().getString(R.string.yuan));
        holder.checkBox.setChecked(wine.isChecked());
        holder.checkBox.setOnClickListener(new WineCheckToggleListener(this, position));
        if (clickListener != null)
            holder.itemView.setOnClickListener(new WineClickListener(this, wine, position));
    }

    @Override
    public int getAdapterItemCount() {
        return wines.size();
    }

}
