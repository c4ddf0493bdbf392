/*
 * Keeps the preview's page counter and stored position in step with the pager; only page selection
 * is handled.
 */
package com.evberex.wine.activity;

// 页面切换监听器
class PreviewPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
    final PreviewActivity activity;

    PreviewPageChangeListener(PreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    // 选中页面后更新页码
    @Override
    public void onPageSelected(int pos)
    {
        // Positions are zero-based, so selecting the first of 5 images shows "1 / 5" and stores
        // position 0.
        activity.counterText.setText((pos + 1) + " / " + activity.images.size());
        activity.position = pos;
    }
}
