/*
 * Footer view for a refreshing list that switches between a tap-to-load prompt, an animated
 * progress image, a result hint and a no-more-data message. The list drives it through the
 * XRefreshFooter callbacks, and each callback sets the visibility of the three child views for its
 * state. Showing and hiding the footer works by changing the content view's height, not the view's
 * own visibility. setRecyclerView has to be called before setLoadMoreListener, or the at-bottom
 * check there is skipped.
 */
package com.evberex.wine.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evberex.wine.R;
import com.evberex.wine.view.xrefreshview.utils.RecyclerViewHelper;
import com.evberex.wine.view.xrefreshview.LoadMoreListener;
import com.evberex.wine.view.xrefreshview.callback.XRefreshFooter;

public class LoadMoreFooterView extends LinearLayout implements XRefreshFooter {
    private ImageView progressBar;
    private TextView hintTextView;
    private TextView clickTextView;
    private Context context;
    private View contentView;
    private boolean footerVisible = false;
    private RecyclerView recyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public LoadMoreFooterView(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public void setLoadMoreListener(final LoadMoreListener listener) {
        // The check runs only when a RecyclerView was set first. The footer shows only if the list
        // already sits at its bottom, and the progress image is then hidden so the click prompt is
        // what the user sees.
        if (recyclerView != null) {
            setFooterVisible(RecyclerViewHelper.isAtBottom(recyclerView));
            if (RecyclerViewHelper.isAtBottom(recyclerView)) {
                progressBar.setVisibility(GONE);
            }
        }
        clickTextView.setText(R.string.xrefreshview_footer_hint_click);
        // Each call replaces the previous click handler, so only the newest listener gets clicks.
        clickTextView.setOnClickListener(new LoadMoreClickListener(this, listener));
    }

    @Override
    public void stopLoading() {
        hintTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // The cast depends on initView having set R.drawable.loading as the image; a different
        // drawable would throw ClassCastException here and in startLoading.
        AnimationDrawable anim = (AnimationDrawable) progressBar.getDrawable();
        anim.stop();
        // INVISIBLE keeps the prompt's space in the layout, unlike the GONE used by the other
        // states.
        clickTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startLoading() {
        hintTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        AnimationDrawable anim = (AnimationDrawable) progressBar.getDrawable();
        anim.start();
        clickTextView.setVisibility(View.GONE);
        setFooterVisible(true);
    }

    @Override
    public void showLoadResult(boolean success) {
        if (success) {
            hintTextView.setText(R.string.xrefreshview_footer_hint_normal);
        } else {
            hintTextView.setText(R.string.xrefreshview_footer_hint_fail);
        }
        hintTextView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        clickTextView.setVisibility(View.GONE);
    }

    @Override
    public void showNoMoreData() {
        // The inline hint is left empty because the finished message is shown in a Snackbar
        // instead.
        hintTextView.setText("");
        // Any exception from building or showing the Snackbar is caught and printed, so the
        // visibility changes below still run.
        if (contentView != null && contentView.getContext() != null) {
            try {
                Snackbar.make(contentView, R.string.xrefreshview_footer_hint_complete, Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hintTextView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        clickTextView.setVisibility(View.GONE);
    }

    @Override
    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
        // Height 0 collapses the content while the footer stays attached to the list. The cast
        // expects LinearLayout parameters on the content view.
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = visible ? LayoutParams.WRAP_CONTENT : 0;
        contentView.setLayoutParams(lp);
    }

    @Override
    public boolean isFooterVisible() {
        return footerVisible;
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout to this footer and returns this footer,
        // so the next call sets the footer's own layout parameters.
        ViewGroup moreView = (ViewGroup) LayoutInflater.from(this.context).inflate(
                R.layout.xrefreshview_footer, this);
        moreView
                .setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = moreView.findViewById(R.id.xrefreshview_footer_content);
        progressBar = (ImageView) moreView.findViewById(R.id.progressbar);
        hintTextView = (TextView) moreView.findViewById(R.id.xrefreshview_footer_hint_textview);
        clickTextView = (TextView) moreView.findViewById(R.id.xrefreshview_footer_click_textview);
        progressBar.setImageResource(R.drawable.loading);
        AnimationDrawable anim = (AnimationDrawable) progressBar.getDrawable();
        // The animation is started once here, but the image stays GONE until startLoading makes it
        // visible.
        anim.start();
        progressBar.setVisibility(View.GONE);
        hintTextView.setVisibility(View.GONE);
    }

    @Override
    public int getFooterHeight() {
        // This is the height from the last measure pass, so it is 0 before the footer has been
        // measured.
        return getMeasuredHeight();
    }

}
