/*
 * Callback told the current wine list after a row is removed from it.
 */
package com.evberex.wine.adapter;

import com.evberex.wine.model.ChooseWineBean;

import java.util.List;

public interface RecommendListener {
    /**
     * 推荐列表变化
     */
    void onWinesChanged(List<ChooseWineBean> wines);
}
