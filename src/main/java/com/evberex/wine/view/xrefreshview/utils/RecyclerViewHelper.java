package com.evberex.wine.view.xrefreshview.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Scroll checks of the refresh containers.
 */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /**
     * True when the list cannot scroll further down (also when it is too short to scroll).
     */
    public static boolean isAtBottom(RecyclerView recyclerView) {
        return !recyclerView.canScrollVertically(1);
    }

    /**
     * The scrolling content inside view: the first list or web view found, looking inside a
     * ScrollView for a list it holds; null when there is none.
     */
    public static View findTarget(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View target = findTarget(group.getChildAt(i));
                if (target != null) {
                    return target;
                }
            }
        }
        return view instanceof ScrollView ? view : null;
    }

    /**
     * Whether target, or a view around it (e.g. the ScrollView holding it), can still scroll in
     * the direction (negative: up, positive: down).
     */
    public static boolean canScroll(View target, int direction) {
        View view = target;
        while (view != null) {
            if (view.canScrollVertically(direction)) {
                return true;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return false;
    }
}
