/*
 * Hosts the launch guide by inflating a layout that holds a ViewPager and giving it a
 * GuidePagerAdapter, which sizes and fills its pages from the shared guideImages array.
 */
package com.evberex.wine.launch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evberex.wine.R;

public class GuideFragment extends Fragment {

    final static int[] guideImages = {R.drawable.new_guide1,
            R.drawable.new_guide2,
            R.drawable.new_guide3//启动引导页
    };

    public ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.guide_layout, null);
        pager = (ViewPager) ret.findViewById(R.id.pager);
        pager.setAdapter(new GuidePagerAdapter(this));
        // The offscreen limit equals the page count (3), so once a guide page is built it stays
        // alive while the user swipes.
        pager.setOffscreenPageLimit(guideImages.length);
        return ret;
    }
}
