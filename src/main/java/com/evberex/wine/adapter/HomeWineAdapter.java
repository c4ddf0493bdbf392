/*
 * Binds wine items to cards in a recycler list built on XRefreshAdapter, with a single view type.
 * inflateHolder and createHolder make ShowWineHolder instances, and bindHolder fills a card from
 * the item at the same index and wires its collect, click and long-click listeners. setCollected
 * updates one item's collect flag from outside. Collect taps travel through
 * HomeWineCollectClickListener and HomeWineCollectTask, which write back into this adapter's wines
 * list and notify it.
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
import com.evberex.wine.model.BannerItem;
import com.evberex.wine.util.DensityUtils;
import com.evberex.wine.util.DisplayUtil;
import com.evberex.wine.view.xrefreshview.recyclerview.XRefreshAdapter;

import java.util.List;

/**
 * Two-column grid adapter over a list of BannerItem. The list is kept by reference, so
 * setCollected and HomeWineCollectTask change the caller's items in place.
 */
public class HomeWineAdapter extends XRefreshAdapter<ShowWineHolder> {
    Context context;
    List<BannerItem> wines;
    /**
     * These layout values are static, so every adapter instance shares them and each constructor
     * overwrites them with values from its own context.
     */
    private static RelativeLayout.LayoutParams itemLayoutParams;
    private static int marginTop;
    private static int marginSide;
    private static int imageMaxWidth;
    /**
     * bindHolder reads this when attaching listeners, so setting it after items are bound only
     * affects items bound later.
     */
    public HomeWineItemActionListener itemListener;

    public void setItemListener(HomeWineItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    public HomeWineAdapter(Context context, List<BannerItem> list){
        this.context = context;
        this.wines = list;
        itemLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each card gets 7.7 dp on top and 3.85 dp on its inner side. The two inner sides meet
        // between the columns, giving a 7.7 dp gap that equals the top margin.
        marginTop = (int) DensityUtils.dip2px(context, 7.7f);
        marginSide = (int) DensityUtils.dip2px(context, 3.85f);
        imageMaxWidth = DisplayUtil.getScreenWidth(context) / 2;
    }
    /**
     * Ids are matched as strings and the search stops at the first match, so a later duplicate is
     * untouched; an unknown id or a null list does nothing. For id "7" at index 3 with collect 0
     * and isCollected true, collect becomes 1 and item 4 is redrawn; if collect was already 1,
     * nothing is redrawn.
     */
    public void setCollected(String id, boolean isCollected){
        if (wines != null){
            for (int i = 0; i < wines.size(); i++){
                if (String.valueOf(wines.get(i).getId()).equals(id)){
                    int value = isCollected ? 1 : 0;
                    if (wines.get(i).getCollect() != value){
                        wines.get(i).setCollect(value);
                        // Passes i + 1, the same offset that HomeWineCollectTask uses for a list index.
                        notifyItemChanged(i + 1);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public ShowWineHolder createHolder(View view) {
        return new ShowWineHolder(this, view);
    }

    @Override
    public ShowWineHolder inflateHolder(ViewGroup parent, int viewType, boolean isSticky) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_show_wine, parent ,false);
        return new ShowWineHolder(this, view);
    }

    /**
     * Every view is set on each call, because holders are recycled and would otherwise keep an
     * earlier item's values.
     */
    @Override
    public void bindHolder(ShowWineHolder holder, int position, boolean isSticky) {
        BannerItem wine = wines.get(position);
        // every item gets its own copy so the left and right columns keep their own margins
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) itemLayoutParams);
        // Even positions sit in the left column with spacing on the right, and odd positions in
        // the right column with spacing on the left; position 4, for example, gets margins 0, top,
        // side, 0.
        layoutParams.setMargins(position % 2 == 0 ? 0 : marginSide, marginTop, position % 2 == 0 ? marginSide : 0, 0);
        holder.itemLayout.setLayoutParams(layoutParams);
        holder.wineImage.setImageURI(Uri.parse(wine.getImg()));
        holder.wineImage.setMaxWidth(imageMaxWidth);
        holder.wineImage.setAdjustViewBounds(true);
        // An aspect ratio of 1 makes the image square, with its width capped at half the screen
        // width.
        holder.wineImage.setAspectRatio(1);
        holder.cnNameText.setText(wine.getCnName());
        holder.enNameText.setText(wine.getEnName());
        holder.priceText.setText(context.getString(R.string.rmb) + wine.getPrice());
        // A non-zero real price is shown struck through beside the price, and zero hides it.
        if (wine.getRealPrice() != 0){
            holder.realPriceText.setVisibility(View.VISIBLE);
            holder.realPriceText.setText(context.getString(R.string.rmb) + wine.getRealPrice());
            holder.realPriceText.getPaint().setAntiAlias(true);
            holder.realPriceText.getPaint().setFlags(holder.realPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            holder.realPriceText.setVisibility(View.GONE);
        }
        wine.getQuantity();
        holder.stateText.setVisibility(View.GONE);
        // States 1 and 2 each pick an icon background; any other state clears it, so a recycled
        // card loses its old icon.
        int status = wine.getState();
        if (status == 1){
            holder.stateIcon.setBackgroundResource(R.drawable.advance_icon);
        }else if (status == 2){
            holder.stateIcon.setBackgroundResource(R.drawable.limit_icon);
        }else{
            holder.stateIcon.setBackground(null);
        }
        if (wine.getCollect() == 1){
            holder.collectIcon.setImageResource(R.drawable.collect_icon);
        }else{
            holder.collectIcon.setImageResource(R.drawable.gray_uncollect_icon);
        }
        // The listener captures the collect state and position at bind time. A tap sends a cancel
        // when the item was collected at bind time, and a collect otherwise.
        holder.collectIcon.setOnClickListener(new HomeWineCollectClickListener(this, wine.getCollect() == 1, wine.getId(), position));
        if (itemListener != null && holder instanceof ShowWineHolder){
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder, position));
        }
    }

    @Override
    public int getAdapterItemCount() {
        // bindHolder indexes wines directly by the position it receives, so the count is the list
        // size.
        return wines.size();
    }
}
