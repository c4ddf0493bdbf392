/*
 * Supplies the preview pager with one UriImageView per entry in activity.images, created when the
 * pager asks for a page and removed when it drops one.
 */
package com.evberex.wine.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evberex.wine.view.image.UriImageView;

// 图片页面适配器
class PreviewPagerAdapter extends android.support.v4.view.PagerAdapter
{
    final PreviewActivity activity;

    PreviewPagerAdapter(PreviewActivity activity)
    {
        this.activity = activity;
    }

    // 页数
    @Override
    public int getCount()
    {
        return activity.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    // 创建页面
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        UriImageView view = new UriImageView(activity);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageUri((String) activity.images.get(position));
        // Width and height of -1 are MATCH_PARENT, so each image fills the pager and FIT_CENTER
        // scales it inside.
        container.addView(view, -1, -1);
        return view;
    }

    // 移除页面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}
