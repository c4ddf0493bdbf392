/*
 * While shimmering, this frame layout draws a VIP grade badge with a moving shimmer image masked
 * to the badge's opaque pixels, in place of its children. setGrade picks the badge. startShimmer
 * builds a ValueAnimator whose updates go to a ShimmerUpdateListener created with this view and
 * the start and end offsets. Each timing setter stops and discards the animator, so startShimmer
 * must be called again afterwards. A layout listener is registered while the view is attached, and
 * detaching stops the shimmer.
 */
package com.evberex.wine.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.evberex.wine.R;

public class ShimmerFrameLayout extends FrameLayout {
    private static final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    /**
     * Indexed by grade. Index 0 holds 0 rather than a drawable, so setGrade works only for 1 to 5,
     * and any index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] grades={0, R.drawable.vip_v1_big, R.drawable.vip_v2_big, R.drawable.vip_v3_big, R.drawable.vip_v4_big, R.drawable.vip_v5_big};
    private Bitmap shimmerBitmap,gradeBitmap;
    private Paint maskPaint,paint;

    private RectF maskRect = null;
    protected ValueAnimator animator;
    boolean animating;
    boolean autoStart;
    private int duration;
    private int repeatCount;
    private int repeatDelay;
    private int repeatMode;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Returns the badge's resource id, or 0 for grade 0, without needing an instance.
     */
    public static int getGradeDrawable(int grade){
        return grades[grade];
    }

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    /**
     * dispatchDraw draws this bitmap whenever the view is animating, so call this before
     * startShimmer.
     */
    public void setGrade(int grade){
        gradeBitmap= ((BitmapDrawable)getContext().getResources().getDrawable(grades[grade])).getBitmap();
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shimmerBitmap= ((BitmapDrawable)context.getResources().getDrawable(R.drawable.shimmer)).getBitmap();
        // Renders the view into a software layer, and the SRC_IN blend in dispatchDraw is applied
        // on that layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip their own drawing by default, and this turns it back on.
        setWillNotDraw(false);
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setXfermode(xfermode);
        // Defaults are applied first, so any XML attribute that is left out keeps them: 1000 ms,
        // infinite repeats, no delay and restart mode.
        reset();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShimmerFrameLayout, 0, 0);
            try {
                // Indices within the styleable are 0 for auto start, 2 for duration, 3 for repeat
                // count, 4 for repeat delay and 5 for repeat mode.
                if (a.hasValue(0)) {
                    setAutoStart(a.getBoolean(0, false));
                }
                if (a.hasValue(2)) {
                    setDuration(a.getInt(2, 0));
                }
                if (a.hasValue(3)) {
                    setRepeatCount(a.getInt(3, 0));
                }
                if (a.hasValue(4)) {
                    setRepeatDelay(a.getInt(4, 0));
                }
                if (a.hasValue(5)) {
                    setRepeatMode(a.getInt(5, 0));
                }
            } finally {
                // finally recycles the TypedArray even if a setter throws.
                a.recycle();
            }
        }
    }

    public void reset() {
        setAutoStart(false);
        setDuration(1000);
        setRepeatCount(ValueAnimator.INFINITE);
        setRepeatDelay(0);
        setRepeatMode(ValueAnimator.RESTART);
        updateAnimator();
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        updateAnimator();
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        updateAnimator();
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        updateAnimator();
    }

    public int getRepeatDelay() {
        return repeatDelay;
    }

    public void setRepeatDelay(int repeatDelay) {
        this.repeatDelay = repeatDelay;
        updateAnimator();
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        updateAnimator();
    }

    public void startShimmer() {
        // The animating flag keeps a second call from restarting a running shimmer.
        if (!animating) {
            // Reuses the existing animator if there is one. Otherwise a new one is built from the
            // current width and settings.
            getShimmerAnimation().start();
            animating = true;
        }
    }

    public void stopShimmer() {
        if (animator != null) {
            // end jumps to the final value before the listeners are removed. Setting animator to
            // null afterwards forces a rebuild on the next start.
            animator.end();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        animator = null;
        animating = false;
    }

    private int maskOffsetX;
    final void setMaskOffsetX(int maskOffsetX) {
        // Equal offsets are skipped, so repeated values cause no extra invalidation.
        if (this.maskOffsetX != maskOffsetX) {
            this.maskOffsetX = maskOffsetX;
            if (maskRect != null) {
                float imageWidth = maskRect.width();
                // Moves the mask horizontally while keeping its width. Before initMask has run,
                // only the offset is stored.
                maskRect.left = this.maskOffsetX;
                maskRect.right = this.maskOffsetX + imageWidth;
            }
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A listener is created per attachment and cleared on detach, so re-attaching registers a
        // fresh one.
        if (layoutListener == null) {
            layoutListener = getLayoutListener();
        }

        final ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(layoutListener);
    }
    private ViewTreeObserver.OnGlobalLayoutListener getLayoutListener(){
        return new ShimmerLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animation is stopped first, so no further updates reach the detached view.
        stopShimmer();
        if (layoutListener != null) {
            final ViewTreeObserver vto = getViewTreeObserver();
            // removeGlobalOnLayoutListener is the older name of removeOnGlobalLayoutListener.
            vto.removeGlobalOnLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDetachedFromWindow();
    }
    private void initMask() {
        // Created lazily on the first shimmering frame, once the view has a non-zero size.
        maskPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setFilterBitmap(true);
        maskPaint.setDither(true);

        if (maskRect == null) {
            // The width expression equals getWidth(), so a 200 by 80 view gets a 0,0 to 200,80
            // mask. The rect is built only once, and later size changes keep the first size.
            maskRect = new RectF(0, 0, getWidth()*shimmerBitmap.getHeight()/shimmerBitmap.getHeight(), getHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // When the view is not animating or has zero size, it falls back to normal child drawing.
        if (animating && getWidth() > 0 && getHeight() > 0) {
            if (maskPaint == null) {
                initMask();
            }
            // The offscreen layer confines the SRC_IN blend to the badge drawn into it, leaving
            // the content already on the canvas untouched.
            final int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

            // 先画等级图，再用SRC_IN叠加光效
            canvas.drawBitmap(gradeBitmap, 0, 0, null);

            // The transfer mode is set only around the shimmer draw and cleared right after.
            maskPaint.setXfermode(xfermode);
            // Scales the whole shimmer bitmap into maskRect, whose left edge follows the mask
            // offset.
            canvas.drawBitmap(shimmerBitmap, null, maskRect, maskPaint);
            maskPaint.setXfermode(null);
            // Restoring composites the blended layer back onto the canvas.
            canvas.restoreToCount(count);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    /**
     * Every setting change funnels here and only stops the animator, so a running shimmer stays
     * stopped until startShimmer is called again with the new values.
     */
    final void updateAnimator() {
        stopShimmer();
    }

    private Animator getShimmerAnimation() {
        if (animator != null) {
            return animator;
        }

        // The width is read at build time. An animator built before layout gets both start and end
        // as 0.
        final int finalWidth = getWidth();

        int start = -finalWidth, end = finalWidth;

        // The end value stretches past 1 to cover the delay. With a duration of 1000 and a delay
        // of 500, the value runs from 0 to 1.5 over 1500 ms.
        animator = ValueAnimator.ofFloat(0, 1 + (float) repeatDelay / duration);
        animator.setDuration(duration + repeatDelay);
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(repeatMode);
        // For a 200 px wide view, the listener receives -200 and 200.
        animator.addUpdateListener(new ShimmerUpdateListener(this, start, end));

        return animator;
    }
}
