/*
 * Holds the views of one selectable wine row, found once per inflated row and filled in by
 * BatchShareWineAdapter.bindHolder. When the layout has the checkbox, its parent gets the
 * adapter's shared rowClickListener, so a tap anywhere in that container is forwarded to the
 * checkbox. This depends on the checkbox being that container's first child.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;

class ChooseWineHolder extends RecyclerView.ViewHolder {
    final BatchShareWineAdapter adapter;
    SimpleDraweeView image;
    TextView status;
    TextView cnName;
    TextView enName;
    TextView price;
    CheckBox checkBox;
    TextView type;

    public ChooseWineHolder(BatchShareWineAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.image = (SimpleDraweeView) view.findViewById(R.id.sdvChooseWineImg);
        this.status = (TextView) view.findViewById(R.id.tvChooseWineStatus);
        this.cnName = (TextView) view.findViewById(R.id.tvChooseWineCNname);
        this.enName = (TextView) view.findViewById(R.id.tvChooseWineEName);
        this.price = (TextView) view.findViewById(R.id.tvCollectPrice);
        this.checkBox = (CheckBox) view.findViewById(R.id.cbChooseWineCheck);
        if (this.checkBox != null) {
            ((View) this.checkBox.getParent()).setOnClickListener(adapter.rowClickListener);
        }
        this.type = (TextView) view.findViewById(R.id.tvCollectType);
    }
}
