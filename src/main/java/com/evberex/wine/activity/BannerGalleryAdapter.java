/*
 * Feeds a Gallery of product banners that scrolls endlessly. getCount reports a huge size, and
 * every position is folded onto the product list with a modulo. getView builds each banner in
 * code: an image with a translucent strip holding the Chinese and English names and two prices. It
 * caches one view per product in childViews. A cached view is rebound when it is detached, and
 * replaced by a fresh one when it is still on screen, so two visible positions for the same
 * product never share one view.
 */
package com.evberex.wine.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;
import com.evberex.wine.model.HotWineBean;
import com.evberex.wine.util.DensityUtils;
import com.evberex.wine.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery adapter that appears endless. It caches one view per product, building a new one when
 * the cached view is already shown, and ignores convertView.
 */
class BannerGalleryAdapter extends BaseAdapter{
	/**
	 * Context for building views and for the currency string resource.
	 */
	final MainActivity activity;

	/**
	 * The list must be non-empty, since getItem and getView divide by its size, and childViews
	 * gets one slot per product, so a list that grows later would index past the array.
	 */
	public BannerGalleryAdapter(MainActivity activity, List products) {
		this.activity = activity;
		this.products = products;
		this.childViews = new View[products.size()];
	}

	/**
	 * This initializer runs first and is then overwritten by the constructor's argument.
	 */
	private List<HotWineBean> products = new ArrayList<HotWineBean>();

	/**
	 * Indexed by product position; a null slot means no view has been built yet for that product.
	 */
	private View[] childViews;

	// 返回极大值，实现循环滚动
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return products.get(position % products.size());
	}

	@Override
	public long getItemId(int position) {
		// Returns the raw position, not the product index, so ids stay distinct along the endless
		// strip.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every position maps onto one of the cache slots. Example: with 5 products, position 12
		// uses slot 2.
		int realPosition = position%products.size();
		RelativeLayout root = (RelativeLayout)childViews[realPosition];
		// A cached view that still has a parent is on screen at another position; dropping it
		// forces a new view, which then replaces the cache entry.
		if (root != null && root.getParent() != null) {
			root = null;
		}
        SimpleDraweeView bg;
        TextView cnNameTv;
        TextView enNameTv;
        TextView price1Tv;
        TextView price2Tv;

		if(root == null)
		{
            root = new RelativeLayout(activity);
            LinearLayout topInfo = new LinearLayout(activity);
            topInfo.setOrientation(LinearLayout.VERTICAL);

            Gallery.LayoutParams params = null;
            // Example: a 1080-pixel-wide screen gives 1080 / 3 * 2 = 720 wide and 720 * 5 / 8 =
            // 450 high; the division by 3 comes first, so any remainder is dropped before
            // doubling.
            int width = DisplayUtil.getScreenWidth(activity) / 3 * 2;
			int height = width*5/8;
            root.setLayoutParams(params = new Gallery.LayoutParams(width , height));

            bg = new SimpleDraweeView(activity);
            bg.setScaleType(ImageView.ScaleType.FIT_XY);
			bg.setMaxWidth(width);
			bg.setMaxHeight(height);
			bg.setAspectRatio(1.19312f);

            bg.setLayoutParams(params = new Gallery.LayoutParams(width, height));
            // The image must sit at child 0 and the info strip at child 1 of root, because the
            // else branch reads them back by those indexes.
            root.addView(bg, 0);

            cnNameTv = new TextView(activity);
            cnNameTv.setTextColor(Color.WHITE);
            cnNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            cnNameTv.setEllipsize(TextUtils.TruncateAt.END);
            cnNameTv.setMaxLines(1);
            cnNameTv.setIncludeFontPadding(false);

			LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lps.setMargins(0, (int)DensityUtils.dpToPx(activity, 6), 0, 0);
            // Inside the strip the order is Chinese name 0, English name 1 and price row 2, and in
            // the price row sale price 0 and list price 1; changing an index here means changing
            // the lookups in the else branch.
            topInfo.addView(cnNameTv, 0, lps);

            enNameTv = new TextView(activity);
            enNameTv.setTextColor(Color.WHITE);
            enNameTv.setIncludeFontPadding(false);
            enNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            enNameTv.setEllipsize(TextUtils.TruncateAt.END);
            enNameTv.setMaxLines(1);
            topInfo.addView(enNameTv, 1, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));


            LinearLayout priceLayout = new LinearLayout(activity);
            priceLayout.setOrientation(LinearLayout.HORIZONTAL);

            price1Tv = new TextView(activity);
            price1Tv.setTextColor(Color.WHITE);
            price1Tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            price1Tv.setEllipsize(TextUtils.TruncateAt.END);
            price1Tv.setMaxLines(1);
            priceLayout.addView(price1Tv, 0);

            price2Tv = new TextView(activity);
            price2Tv.setTextColor(Color.WHITE);
            price2Tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            price2Tv.setEllipsize(TextUtils.TruncateAt.END);
            price2Tv.setMaxLines(1);
            price2Tv.setPadding(30, 0, 0, 0);
            price2Tv.getPaint().setDither(true);
            price2Tv.getPaint().setAntiAlias(true);
            // ORs strike-through into the existing paint flags so the second price shows crossed
            // out.
            price2Tv.getPaint().setFlags(
                    price2Tv.getPaintFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG);

            priceLayout.addView(price2Tv, 1);

            LinearLayout.LayoutParams llayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
			llayout.setMargins(0, (int)DensityUtils.dpToPx(activity, 2), 0, (int)DensityUtils.dpToPx(activity, 6));
				priceLayout.setLayoutParams(llayout);
            topInfo.addView(priceLayout, 2);
			topInfo.setPadding((int)DensityUtils.dpToPx(activity, 6), 0, (int)DensityUtils.dpToPx(activity, 6), 0);
            RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
			topInfo.setBackgroundColor(Color.parseColor("#99000000"));
            // Pins the strip to the bottom edge so it overlays the lower part of the image.
            topParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            root.addView(topInfo, 1, topParams);

			// This also overwrites a slot whose old view was still attached, so the cache tracks
			// the newest view for that product.
			childViews[realPosition] = root;
		}else
		{
            // Rebinding a detached cached view depends on the child order set up in the branch
            // above.
            bg = (SimpleDraweeView)root.getChildAt(0);
            LinearLayout linearLayout = (LinearLayout)root.getChildAt(1);
            cnNameTv = (TextView)linearLayout.getChildAt(0);
            enNameTv = (TextView)linearLayout.getChildAt(1);
            LinearLayout priceLayout = (LinearLayout)linearLayout.getChildAt(2);
            price1Tv = (TextView)priceLayout.getChildAt(0);
            price2Tv = (TextView)priceLayout.getChildAt(1);
		}
        bg.setImageURI(Uri.parse(products.get(realPosition).getImg()));
        cnNameTv.setText( products.get(realPosition).getCnName());
        enNameTv.setText(products.get(realPosition).getEnName());
        price1Tv.setText(activity.getString(R.string.rmb) + products.get(realPosition).getSalePrice());

        int price2 = products.get(realPosition).getPrice();
        // A list price of zero or below hides the struck-through price; visibility is set both
        // ways, so a reused view never keeps a stale state.
        if(price2 > 0){
            price2Tv.setVisibility(View.VISIBLE);
            price2Tv.setText(activity.getString(R.string.rmb) + price2);
        }
        else
            price2Tv.setVisibility(View.GONE);

		return root;
	}
}
