/*
 * Builds the guide pages on demand for the ViewPager, one page per entry in
 * GuideFragment.guideImages, each a full-screen stretched image. A page is a plain view added to
 * and removed from the container, so the view itself serves as the page key. Pages at position 2
 * and beyond also get an invisible button across the bottom that opens the main screen through
 * EnterAppClickListener.
 */
package com.evberex.wine.launch;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evberex.wine.util.DisplayUtil;

public class GuidePagerAdapter extends PagerAdapter {

    final GuideFragment fragment;

    public GuidePagerAdapter(GuideFragment frag) {
        this.fragment = frag;
    }

    @Override
    public int getCount() {
        return GuideFragment.guideImages.length;
    }

    @Override
    public int getItemPosition(Object object) { return super.getItemPosition(object);}

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View ret = null;
        // Positions 0 and 1 show only an image; with three images, only position 2 (the last page)
        // takes the else branch with the enter button.
        if (position < 2) {
            ImageView img = new ImageView(fragment.getActivity());
            ret = img;
            img.setImageResource(GuideFragment.guideImages[position]);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(ret, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            RelativeLayout root = new RelativeLayout(fragment.getActivity());
            ret = root;
            ImageView img = new ImageView(fragment.getActivity());
            img.setImageResource(GuideFragment.guideImages[position]);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            root.addView(img, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            Button btn = new Button(fragment.getActivity());
            btn.setOnClickListener(new EnterAppClickListener(this));
            btn.setBackgroundColor(Color.TRANSPARENT);
            // The transparent button spans the full screen width and one eighth of its height, so
            // on a screen 1920 pixels tall it is a 240-pixel strip along the bottom.
            RelativeLayout.LayoutParams lp = //
                    new RelativeLayout.LayoutParams(
                            DisplayUtil.getScreenWidth(fragment.getActivity()),
                            DisplayUtil.getScreenHeight(fragment.getActivity())/8);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            root.addView(btn, lp);

            container.addView(ret, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return ret;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view added in instantiateItem, which matches isViewFromObject treating the
        // view as the key.
        container.removeView((View) object);
    }
}
