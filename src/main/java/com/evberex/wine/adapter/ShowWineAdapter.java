/*
 * Binds a list of wine tiles. Each tile gets side margins chosen by position parity, a square
 * cover, both names, the sale price, a struck-through original price when it is nonzero, a
 * sale-type badge and a collect icon. A collect tap goes through CollectClickListener and
 * CollectTask, which change the row's flag in wines and call notifyItemChanged; updateCollect does
 * the same for changes made elsewhere. The margins and half screen width are static, so the values
 * from the most recently built adapter apply to every instance.
 */
package com.evberex.wine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evberex.wine.R;
import com.evberex.wine.util.DensityUtils;
import com.evberex.wine.util.DisplayUtil;
import com.evberex.wine.model.WineBean;
import com.evberex.wine.view.xrefreshview.recyclerview.XRefreshAdapter;

import java.util.List;

public class ShowWineAdapter extends XRefreshAdapter<ShowWineViewHolder> {
    /**
     * Package-visible so the collect and click listeners can read and update rows by position.
     */
    List<WineBean> wines;
    Context context;
    private static int topMargin;
    private static int sideMargin;
    public WineActionListener listener;
    private static int halfScreenWidth;

    public ShowWineAdapter(Context context, List<WineBean> wines) {
        this.context = context;
        this.wines = wines;
        topMargin = (int) DensityUtils.dp2px(context, 7.7f);
        sideMargin = (int) DensityUtils.dp2px(context, 3.85f);
        halfScreenWidth = DisplayUtil.getScreenWidth(context) / 2;
    }

    public void setListener(WineActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ShowWineViewHolder createHolder(View itemView) {
        return new ShowWineViewHolder(this, itemView);
    }

    @Override
    public ShowWineViewHolder inflateHolder(ViewGroup parent, int position, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_show_wine, parent, false);
        return new ShowWineViewHolder(this, view);
    }

    @Override
    public void bindHolder(ShowWineViewHolder holder, final int position, boolean isItem) {
        final WineBean wine = wines.get(position);

        // Even positions get the gap on the right and odd positions on the left. For example,
        // position 3 gets left sideMargin and right 0, and position 4 gets the reverse.
        int leftMargin = position % 2 == 0 ? 0 : sideMargin;
        int rightMargin = position % 2 == 0 ? sideMargin : 0;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(leftMargin, topMargin, rightMargin, 0);
        holder.layout.setLayoutParams(params);

        // 封面
        Uri uri = Uri.parse(wine.getImg());
        holder.coverView.setImageURI(uri);
        // Aspect ratio 1 keeps the cover square at whatever width the layout gives it.
        holder.coverView.setAspectRatio(1);

        // 产品名称
        holder.cnNameView.setText(wine.getCnName());
        holder.enNameView.setText(wine.getEnName());

        // 产品价格
        holder.priceView.setText(context.getString(R.string.rmb) + wine.getSalePrice());

        // 原价不为0，显示
        if(wine.getPrice() != 0) {
            holder.realPriceView.setVisibility(View.VISIBLE);
            holder.realPriceView.setText(context.getString(R.string.rmb) + wine.getPrice());
            holder.realPriceView.getPaint().setAntiAlias(true);//抗锯齿
            // OR-ing in the strike-through flag keeps the paint's other flags. The flag stays on a
            // recycled view, but that view only shows when a price is set here again.
            holder.realPriceView.getPaint().setFlags(holder.realPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        } else {
            holder.realPriceView.setVisibility(View.GONE);
        }

        holder.numberStateView.setVisibility(View.GONE);

        //1:预售 2:限量
        int sellType = wine.getSellType();
        if (sellType == 1) {
            holder.stateView.setBackgroundResource(R.drawable.advance_icon);
        } else if (sellType == 2){
            holder.stateView.setBackgroundResource(R.drawable.limit_icon);
        } else {
            // Clearing the background keeps a recycled holder from showing the previous row's
            // badge.
            holder.stateView.setBackground(null);
        }

        // 收藏
        if(wine.getCollected() == 1)  {
            holder.collectView.setImageResource(R.drawable.collect_icon);
        } else {
            holder.collectView.setImageResource(R.drawable.gray_uncollect_icon);
        }
        // The listener receives whether the item is collected now, which becomes its cancel flag.
        holder.collectView.setOnClickListener(new CollectClickListener(this, wine.getCollected() == 1, wine.getId(), position));

        // Row click handlers are attached only if setListener ran before this bind. Rows bound
        // earlier get them on their next rebind.
        if (listener != null) {
            holder.itemView.setOnClickListener(new ShowWineClickListener(this, holder, position));
            holder.itemView.setOnLongClickListener(new ShowWineLongClickListener(this, holder, position));
        }
    }

    public void updateCollect(String productId, boolean isCollected) {
        if (wines == null) {
            return;
        }

        // Ids are compared as strings; for example, id 42 matches productId "42". Only the first
        // match is handled, and an unchanged value returns without a redraw.
        for (int index = 0; index < wines.size(); index ++) {
            if (String.valueOf(wines.get(index).getId()).equals(productId)) {
                int collectValue = isCollected ? 1 : 0;
                if (wines.get(index).getCollected() == collectValue) {
                    return;
                }
                wines.get(index).setCollected(collectValue);
                notifyItemChanged(index);
                return;
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        return wines.size();
    }
}
