/*
 * Opens a recommended wine's detail page when its row is tapped. The wine is looked up by the
 * position captured at bind time.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.config.AppRouter;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.model.ChooseWineBean;

class RecommendWineClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    private int position;

    public RecommendWineClickListener(RecommendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ChooseWineBean wine = adapter.wines.get(position);
        // Rows without a detail URL do nothing: no analytics event and no navigation.
        if(!StringUtils.isEmpty(wine.getDetailUrl())) {
            com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "110_CommitRecommend_Wine_Click", "确认信息页酒品点击");
            AppRouter.getInstance().navigate(wine.getDetailUrl());
        }
    }
}
