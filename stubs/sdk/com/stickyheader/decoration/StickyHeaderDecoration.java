// Stand-in for the sticky-header RecyclerView library's decoration (outside library, no registry
// serves it): a working ItemDecoration that leaves room above the first item of each header group
// and draws the adapter's header view there; the header of the topmost group stays pinned at the
// top until the next group's header pushes it up. Header views are made once per header id.
package com.stickyheader.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderAdapter adapter;
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.set(0, header(parent, position).getHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsGroup(position))) {
                continue;
            }
            View header = header(parent, position);
            int top = (int) child.getY() - header.getHeight();
            if (i == 0) {
                top = Math.max(parent.getPaddingTop(), top);
                View next = nextGroupStart(parent, adapter.getHeaderId(position));
                if (next != null) {
                    int nextPosition = parent.getChildAdapterPosition(next);
                    int nextHeaderTop = (int) next.getY() - header(parent, nextPosition).getHeight();
                    top = Math.min(top, nextHeaderTop - header.getHeight());
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean startsGroup(int position) {
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    private View nextGroupStart(RecyclerView parent, long headerId) {
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getHeaderId(position) != headerId) {
                return child;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            headers.put(id, holder);
        }
        View view = holder.itemView;
        int width = Math.max(0, parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight());
        if (view.isLayoutRequested() || view.getWidth() != width) {
            // (Re)measured when new or when the list's width changed, e.g. after its first layout.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int height = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), height);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }
}
