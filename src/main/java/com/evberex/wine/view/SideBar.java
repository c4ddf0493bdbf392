/*
 * Draws a vertical letter index and turns touches on it into letter selections. onMeasure fixes
 * the height at one itemHeight row per letter, and onDraw and dispatchTouchEvent both rely on that
 * same row size, so a touch maps to the letter drawn under it. While the finger moves, a newly
 * reached letter is sent to the listener, shown in the optional overlay TextView and drawn
 * highlighted. Lifting the finger clears the highlight and hides the overlay.
 */
package com.evberex.wine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧竖着的字母快速导航界面
 */
public class SideBar extends View {

    private int selectedIndex = -1;
    private LetterSelectListener onTouchingLetterChangedListener;
    private TextPaint paint = new TextPaint();
    private TextView textView;
    private List<String> alphaLetterList = new ArrayList<String>();
    /**
     * Row height in pixels (16dp), set in init. It is used both to size the view and to place each
     * letter.
     */
    private int itemHeight = 0;

    public List<String> getAlphaLetterList() {
        return alphaLetterList;
    }

    /**
     * The list is kept by reference, and requestLayout re-measures the height for the new letter
     * count.
     */
    public void setAlphaLetterList(List<String> alphaLetterList) {
        this.alphaLetterList = alphaLetterList;
        requestLayout();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint.setFakeBoldText(true);
        paint.setAntiAlias(true);
        // The text is 13dp inside a 16dp row, which leaves a small gap between letters.
        paint.setTextSize(13 * DisplayUtil.getDensity(getContext()));
        itemHeight = (int) (16 * DisplayUtil.getDensity(getContext()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        for (int i = 0; i < alphaLetterList.size(); i++) {
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            } else {
                paint.setColor(Color.parseColor("#c28753"));
                paint.setFakeBoldText(false);
            }
            // Each letter is centred horizontally by subtracting half its measured width from half
            // the view width.
            float xPos = width / 2 - paint.measureText(alphaLetterList.get(i)) / 2;
            // The baseline sits at the bottom of row i. For example, at density 2 itemHeight is
            // 32, so letter 0 is drawn at y 32 and letter 2 at y 96.
            float yPos = itemHeight * i + itemHeight;
            canvas.drawText(alphaLetterList.get(i), xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final LetterSelectListener listener = onTouchingLetterChangedListener;
        // The touch's fraction of the height is scaled to the letter count. For example, with 26
        // letters and a height of 832, y=100 gives 100/832*26 = 3.125, so index 3. A touch
        // slightly above the top truncates to 0, and a touch below the bottom gives size or more.
        final int selectedIndex = (int) (y / getHeight() * alphaLetterList.size());
        switch (action) {
            case MotionEvent.ACTION_UP:
                // The background is reset to fully transparent on release.
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                this.selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(INVISIBLE);
                }
                break;
            default:
                // The listener fires only when the index changes, so dragging within one row
                // reports its letter once.
                if (oldSelectedIndex != selectedIndex) {
                    // Indices outside the list are ignored, and the previous selection stays
                    // highlighted.
                    if (selectedIndex >= 0 && selectedIndex < alphaLetterList.size()) {
                        if (listener != null) {
                            listener.onLetterSelected(alphaLetterList.get(selectedIndex));
                        }
                        if (textView != null) {
                            textView.setText(alphaLetterList.get(selectedIndex));
                            textView.setVisibility(VISIBLE);
                        }
                        this.selectedIndex = selectedIndex;
                        invalidate();
                    }
                }
                break;
        }
        // The event is always consumed, so the view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            LetterSelectListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY overrides the parent's height limit. For example, 26 letters with 32-pixel rows
        // make the view 832 pixels tall.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                itemHeight * alphaLetterList.size(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
