/*
 * ListView adapter for the collection list. getView reuses a recycled row when one is given and
 * keeps that row's views in a holder stored as its tag. It then fills the image, names, volume,
 * price and a stock label from the bean at that position.
 */
package com.evberex.wine.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;
import com.evberex.wine.model.CollectionBean;

import java.util.List;

public class CollectWineAdapter extends BaseAdapter {
    private Context context;
    private List<CollectionBean> wines;

    public CollectWineAdapter(Context mContext, List<CollectionBean> wine) {
        this.context = mContext;
        this.wines = wine;
    }

    @Override
    public int getCount() {
        return this.wines.size();
    }

    @Override
    public Object getItem(int position) {
        return this.wines.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a wine when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectWineViewHolder holder;
        // Inflation and findViewById run only for new rows; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_layout, null);
            holder = new CollectWineViewHolder();
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.sdvCollectionImg);
            holder.status = (TextView) convertView.findViewById(R.id.tvCollectSaleStatus);
            holder.nameCn = (TextView) convertView.findViewById(R.id.tvCollectCNname);
            holder.nameEn = (TextView) convertView.findViewById(R.id.tvCollectEName);
            holder.volume = (TextView) convertView.findViewById(R.id.tvCollectType);
            holder.price = (TextView) convertView.findViewById(R.id.tvCollectPrice);
            holder.remain = (TextView) convertView.findViewById(R.id.tvCollectRemain);
            convertView.setTag(holder);
        } else {
            holder = (CollectWineViewHolder) convertView.getTag();
        }
        CollectionBean wine = this.wines.get(position);

        holder.image.setImageURI(Uri.parse(wine.getImg()));
        holder.nameCn.setText(wine.getCnName());
        holder.nameEn.setText(wine.getEnName());
        // The volume is shown between a fixed label and an "ml" suffix, so 750 ends in "750ml".
        holder.volume.setText("类型:" + wine.getVolume() + "ml");
        holder.price.setText(wine.getSalePrice() + context.getString(R.string.yuan));

        int remain = wine.getQuantity();
        // With 1 to 3 left the low-stock string shows, with 0 the sold-out string shows, and any
        // other value, including 4 and up or a negative, hides the label. Every branch sets
        // visibility because rows are recycled.
        if (remain >= 1 && remain <= 3) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(context.getString(R.string.good_is_empty));
        } else if (remain == 0) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(context.getString(R.string.sell_out));
        } else {
            holder.status.setVisibility(View.GONE);
        }
        return convertView;
    }
}
