// Stand-in for Fresco's SimpleDraweeView (outside SDK, no registry serves it): a working
// ImageView that loads its URI (http(s), file or content) in the background through the stand-in
// image pipeline, shows it centre-cropped unless the layout sets a scale type, and keeps the
// aspect ratio set on it. An image set directly (bitmap, resource, drawable) wins over a load
// still running.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class SimpleDraweeView extends ImageView {
    private float aspectRatio;
    private DraweeController controller;
    /** Counts image changes, so a load that finishes after a newer change is dropped. */
    private int generation;

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(uri == null ? null : Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).build())
                .setOldController(controller)
                .build());
    }

    public DraweeController getController() {
        return controller;
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        final int current = ++generation;
        // This stub leaves the view empty until the load finishes, whereas Fresco shows the
        // hierarchy's top-level drawable, such as a placeholder.
        super.setImageDrawable(null);
        if (!(controller instanceof AbstractDraweeController)) {
            return;
        }
        Fresco.getImagePipeline().fetchDecodedImage(((AbstractDraweeController) controller).getImageRequest(),
                new ImagePipeline.BitmapCallback() {
                    @Override
                    public void onBitmap(Bitmap bitmap) {
                        if (bitmap != null && current == generation) {
                            SimpleDraweeView.super.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                        }
                    }
                });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Here a directly set image only discards a running load and getController still returns
        // the old controller, whereas Fresco's DraweeView sets its controller to null.
        generation++;
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        generation++;
        super.setImageResource(resId);
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                    || MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int width = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        (int) (width / aspectRatio + 0.5f) + verticalPadding, MeasureSpec.EXACTLY);
            } else {
                int height = MeasureSpec.getSize(heightMeasureSpec) - verticalPadding;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        (int) (height * aspectRatio + 0.5f) + horizontalPadding, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
