/*
 * Binds selectable wines into rows of an XRefreshAdapter list. Each row shows the names, image,
 * price with a currency suffix, volume and a checkbox. The check state lives on each
 * ChooseWineBean: ChooseWineCheckListener flips it, reports the whole list through listener and
 * rebinds that row. A tap on the checkbox's container is forwarded to the checkbox through
 * rowClickListener. Row taps reach itemClickListener only if it was set before the row was bound.
 */
package com.evberex.wine.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evberex.wine.R;
import com.evberex.wine.model.ChooseWineBean;
import com.evberex.wine.view.xrefreshview.recyclerview.XRefreshAdapter;

import java.util.List;

public class BatchShareWineAdapter extends XRefreshAdapter<ChooseWineHolder> {

    private Context context;
    /**
     * Stored without copying; the check listener changes its beans in place, and positions index
     * straight into it.
     */
    List<ChooseWineBean> wines;

    public OnChooseWineItemClickListener itemClickListener;
    public OnSelectionChangedListener listener;

    public void setItemClickListener(OnChooseWineItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public BatchShareWineAdapter(Context context, List<ChooseWineBean> wines) {
        this.context = context;
        this.wines = wines;
    }

    @Override
    public ChooseWineHolder createHolder(View rootView) {
        return new ChooseWineHolder(this, rootView);
    }

    @Override
    public ChooseWineHolder inflateHolder(ViewGroup parent, int viewType, boolean isHeader) {
        // viewType and isHeader are ignored, so every row uses the same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_wine_layout, parent, false);
        return createHolder(view);
    }

    @Override
    public void bindHolder(ChooseWineHolder holder, int position, boolean isHeader) {
        final ChooseWineBean wine = wines.get(position);
        holder.cnName.setText(wine.getCnName());
        holder.enName.setText(wine.getEnName());
        holder.image.setImageURI(Uri.parse(wine.getImg()));
        String rmb = context.getResources().getString(R.string.yuan);
        holder.price.setText(wine.getSalePrice() + rmb);
        holder.checkBox.setChecked(wine.isChecked());
        // A new listener is made per bind and captures this position, replacing whatever listener
        // a recycled holder had.
        holder.checkBox.setOnClickListener(new ChooseWineCheckListener(this, position));

        holder.type.setText("类型:" + wine.getVolume() + "ml");
        holder.type.setVisibility(View.VISIBLE);

        //点击酒
        if (itemClickListener != null) {
            // Attached only when itemClickListener is set at bind time; otherwise the holder keeps
            // any listener it already had.
            holder.itemView.setOnClickListener(new ChooseWineClickListener(this, wine, position));
        }
    }

    /**
     * Created while the adapter is constructed, before any holder exists, so ChooseWineHolder can
     * attach it to the checkbox's parent.
     */
    View.OnClickListener rowClickListener = new ChooseWineRowClickListener(this);

    @Override
    public int getAdapterItemCount() {
        return wines.size();
    }
}
