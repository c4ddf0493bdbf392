/*
 * Opens a hot product's detail URL through AppRouter when its gallery item is tapped, recording a
 * click event and a page-view event first.
 */
package com.evberex.wine.activity;

import android.view.View;
import android.widget.AdapterView;

import com.evberex.wine.config.AppRouter;
import com.evberex.wine.model.HotWineBean;

import java.util.List;

class HotItemClickListener implements AdapterView.OnItemClickListener{
	final MainActivity activity;
	final List products;

    HotItemClickListener(MainActivity activity, List products) {
		this.activity = activity;
		this.products = products;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.onUmengEvent("102_Main_Hot_Click",
				"首页热卖单品点击");
		// 点击热卖
        activity.onUmengEvent("102_Main_Hot_PV",
				"热卖单品PV");
        // The gallery reports endless positions, so the index is folded onto the list: with 4
        // products, position 9 opens product 1.
        String url = ((HotWineBean)products.get(position%products.size())).getDetailUrl();
        AppRouter.getInstance().navigate(url);
	}
}
