/*
 * Shows a swipeable set of images passed as the "images" string list extra, starting at the
 * "select" index. The toolbar counter shows the one-based position out of the total, or "0 / 0"
 * when the list is null or empty, in which case the pager gets no adapter. The pager adapter and
 * page-change listener are given this activity, whose images, counterText and position fields are
 * package-visible.
 */
package com.evberex.wine.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;

import java.util.ArrayList;

public class PreviewActivity extends BaseActivity {

    TextView counterText;
    private ViewPager pager;

    ArrayList<String> images;
    /**
     * -1 until initPager sets it from "select"; it stays -1 when there are no images.
     */
    int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new PreviewCloseClickListener(this));
        images = getIntent().getStringArrayListExtra("images");
        initCounter();
        initPager();
    }

    private void initCounter() {
        counterText = (TextView) findViewById(R.id.toolbar_center_title);
        // Placeholder title; initPager replaces it in both branches.
        counterText.setText(getString(R.string.title_activity_preview));
    }

    private void initPager(){
        if(images == null || images.size() == 0){
            counterText.setText("0 / 0");
        }else{
            pager = (ViewPager) findViewById(R.id.pager);
            // select is not range-checked; for example, select 2 with 5 images shows "3 / 5" and
            // opens the third image.
            int select = getIntent().getIntExtra("select", 0);
            position = select;
            counterText.setText((select + 1) + " / " + images.size());
            PreviewPagerAdapter adapter = new PreviewPagerAdapter(this);
            pager.setAdapter(adapter);
            pager.setCurrentItem(select, false);
            pager.addOnPageChangeListener(new PreviewPageChangeListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

}
