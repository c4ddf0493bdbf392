/*
 * Holds one wine row's views for ChooseWineAdapter, looked up once when the holder is created.
 * When the row has a check box, its parent layout gets the adapter's shared forwarder, so a tap
 * anywhere on that parent clicks the box.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;

class ChooseWineViewHolder extends RecyclerView.ViewHolder {

    final ChooseWineAdapter owner;

    TextView status;
    TextView nameCn;
    TextView nameEn;
    TextView price;
    SimpleDraweeView image;
    CheckBox checkBox;

    public ChooseWineViewHolder(ChooseWineAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;

        image = (SimpleDraweeView) itemView.findViewById(R.id.sdvChooseWineImg);
        status = (TextView) itemView.findViewById(R.id.tvChooseWineStatus);
        nameCn = (TextView) itemView.findViewById(R.id.tvChooseWineCNname);
        nameEn = (TextView) itemView.findViewById(R.id.tvChooseWineEName);
        price = (TextView) itemView.findViewById(R.id.tvCollectPrice);
        checkBox = (CheckBox) itemView.findViewById(R.id.cbChooseWineCheck);
        // Footer views also pass through this constructor and may have no box, so the lookup can
        // return null.
        if (checkBox != null)
            ((View) checkBox.getParent()).setOnClickListener(owner.itemClickListener);
    }
}
