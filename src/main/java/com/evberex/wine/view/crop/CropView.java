/*
 * Shows an image scaled to fit the view under a dimmed mask with a circular hole. The user drags
 * the image with one finger and pinches to zoom it, and saveCrop writes the part under the circle
 * to a 480x480 JPEG. The image's on-screen placement lives in cropRect: setBG initializes it,
 * touch events move and scale it, drawing uses it as the target, and saveCrop maps it back to
 * bitmap pixels. The circle and mask are filled in by the posted InitRunnable, and LayoutListener
 * defers loading until the view has a height.
 */
package com.evberex.wine.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evberex.wine.util.BitmapUtils;

import java.io.File;

/**
 * 图片裁剪
 */
public class CropView extends View {

    /**
     * Decoded image, downsampled to about the view size; null until setBG succeeds and again after
     * recycleBitmaps.
     */
    private Bitmap sourceBitmap;
//    裁剪遮罩
    Bitmap croppedBitmap;
//    中心坐标
    Point center = new Point();
//    半径
    int radius;
//    密度
    float density;

    /**
     * 0 means idle, 1 one-finger drag, 2 pinch zoom.
     */
    private int touchMode = 0;
    private PointF lastTouch = new PointF();
    /**
     * Where the whole source bitmap is drawn, in view pixels; its width divided by the bitmap
     * width is the display scale used by saveCrop.
     */
    private RectF cropRect = new RectF();

    /**
     * Finger spacing when the second finger went down; every pinch ratio is measured against it,
     * not against the previous move.
     */
    private float startDistance;
//    裁减的接口
    private CropListener listener;

    public CropView(Context context) {
        super(context);
        init(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 回收Bitmap
     * 这样也是为了节省空间
     */
    public void recycleBitmaps() {
        // The null and isRecycled checks make repeat calls do nothing, and nulling the fields
        // makes drawing and saveCrop skip them.
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            croppedBitmap.recycle();
            croppedBitmap = null;
        }
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
    }

    /**
     * 根据接口监听回调
     * @param listener
     */
    public void setOnCropViewListener(CropListener listener) {
        this.listener = listener;
    }

    /**
     * 获取 系统密度
     * @param context
     */
    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // Circle and mask setup waits for the posted InitRunnable, since the view has no size yet
        // inside the constructor.
        post(new InitRunnable(this));
    }

    public void setBackground(String path) {
        // Decoding uses the view size as its target, so before layout the work goes to a
        // LayoutListener that calls setBG once the height is positive.
        if (getHeight() <= 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(
                    new LayoutListener(this, path));
        } else {
            setBG(path);
        }
    }

    /**
     * 计算Bitmap 的采样比例
     * @param options  图片配制
     * @param reqWidth  宽
     * @param reqHeight 高
     * @return  粗略比例值
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Takes the smaller of the rounded height and width ratios, so the decoded image stays
        // roughly as large as the target on one axis. Example: a 4000x3000 image for 1080x1920
        // gives height ratio round(1.56)=2 and width ratio round(3.70)=4, so 2 is used. An image
        // already within both limits keeps 1.
        int inSampleSize =1;//初始默认的比例为1
        if (height > reqHeight || width > reqWidth) {
            //在比较小的时候面对后续的判定
            inSampleSize = Math.round((float)height / (float)reqHeight);
            final int widthRatio = Math.round((float)width / (float)reqWidth);
//            简单根据比例进行分类
            inSampleSize=inSampleSize >= widthRatio?widthRatio:inSampleSize;

        }
        return inSampleSize;
    }

    /**
     * 按目标尺寸采样解码图片
     * @param path 路径
     * @param reqWidth  范围x
     * @param reqHeight 范围y
     * @return
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        // Two decode passes: the first, with inJustDecodeBounds, only fills outWidth and
        // outHeight; the second decodes pixels at the computed sample size. Returns null if the
        // file cannot be decoded.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只解码尺寸
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 设置背景
     * @param path
     * **/
    final void setBG(String path) {
        // On a failed decode the view just redraws black with the mask.
        sourceBitmap = decodeSampledBitmap(path, getWidth(), getHeight());//设置包含Bitmap的宽高
        if (sourceBitmap == null) {
            invalidate();
            return;
        }

        int width = getWidth();

        int height = getHeight();
        int sourceW = sourceBitmap.getWidth();
        int sourceH = sourceBitmap.getHeight();
        int nw;
        int nh;
        int ox = 0;
        int oy = 0;
//判断比例是否超出宽高需要剪切的比例
        if (sourceW * 1.0f / sourceH >= width * 1.0f / height) {
            nw = width;
            nh = (int) (nw * sourceH * 1.0f / sourceW);
            oy = (height - nh) / 2;
        } else {
            nh = height;
            nw = (int) (nh * sourceW * 1.0f / sourceH);
            ox = (width - nw) / 2;
        }
        cropRect.set(0, 0, nw, nh);
        cropRect.offset(ox, oy);
        invalidate(); // 重新绘制画布
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Image and mask are drawn before the base View drawing.
        drawContent(canvas);
        super.onDraw(canvas);
    }

    private void drawContent(Canvas canvas) {
        // Black fills the area outside the fitted image.
        canvas.drawColor(Color.BLACK);

        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
//            捕获矩阵会在显示画面的浮动值上进行滤波，包括一些边界值的调整
            final Rect rectSrc = new Rect(0, 0, (int) sourceBitmap.getWidth(), (int) sourceBitmap.getHeight());
            canvas.drawBitmap(sourceBitmap, rectSrc, cropRect, new Paint());
        }

        // The mask is drawn last, stretched over the whole view, so the image shows at full
        // brightness only inside the circle.
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            final Rect rectSrc = new Rect(0, 0, (int) croppedBitmap.getWidth(), (int) croppedBitmap.getHeight());
            //  rectSrc参数表示的是Bitmap的大小，rectDst参数表示的是Canvas画布的大小， 最终Bitmap会自动的缩放到画布的大小
            final Rect rectDst = new Rect(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(croppedBitmap, rectSrc, rectDst, new Paint());
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                // Remembering the touch point lets each MOVE apply only the delta since the
                // previous event.
                lastTouch.set(event.getX(), event.getY());
                break;
//          当用户触屏后，最后一个点抬起
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                break;
//          从一个点的抬起到另一个点的落下行为
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger of a pinch ends all gestures; the remaining finger does
                // not drag until a new ACTION_DOWN.
                touchMode = 0;
                break;
//            从一个点的落下到另一个点的抬起行为
            case MotionEvent.ACTION_POINTER_DOWN:
                // Spreads of 20 px or less leave touchMode unchanged.
                startDistance = pointerDistance(event);

                if (startDistance > 20) {//确保不是点触，而是滑动
                    touchMode = 2;
                }
                break;
//            手指移动的时候， 让OnDraw 重新绘制
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // Deltas are cast to int, and lastTouch then takes the exact position, so the
                    // fractional part of each move is dropped.
                    int dx = (int) (event.getX() - lastTouch.x);
                    int dy = (int) (event.getY() - lastTouch.y);
                    cropRect.offset(dx, dy);
                    lastTouch.set(event.getX(), event.getY());
                    invalidate();
                } else if (touchMode == 2) {
                    // Mode 2 always has two fingers down, since POINTER_UP leaves it, so
                    // pointerDistance can read pointers 0 and 1.
                    PointF lastMid = new PointF();
                    lastMid.set(cropRect.centerX(), cropRect.centerY());

                    float distance = pointerDistance(event);
                    float ratio=distance/startDistance;
                    // The ratio only picks a direction: each move zooms a fixed 1% in or out, and
                    // a ratio of exactly 1 leaves the size alone. Example: startDistance 200 and
                    // distance 250 give 1.25, applied as 1.01.
                    if (ratio > 1.0f) {//放大
                        ratio = 1.01f;
                    } else if (ratio < 1) {//缩小
                        ratio = 0.99f;
                    }

                    // Multiplying the edges scales about the view origin, so the center is
                    // remembered before and offset back after, which zooms about the image center.
                    cropRect.left = cropRect.left * ratio;
                    cropRect.top = cropRect.top * ratio;
                    cropRect.right = cropRect.right * ratio;
                    cropRect.bottom = cropRect.bottom * ratio;

                    PointF newMid = new PointF();
                    newMid.set(cropRect.centerX(), cropRect.centerY());

                    cropRect.offset(lastMid.x - newMid.x, lastMid.y - newMid.y);
                    invalidate();
                }

                break;

        }
        return true;
    }

    private float pointerDistance(MotionEvent event) {
        // Reads pointers 0 and 1, so the event must carry at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

//      double类型的数据转换为float类型的数据
        return (float) Math.sqrt(x * x + y * y);
    }

    /***
     * 绘制一些 裁减画布
     * @return BitMap
     */
    final Bitmap createOverlay() {
        // The mask is the size of the view; Bitmap.createBitmap needs both dimensions positive.
        Bitmap overlay = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(overlay);
        // Alpha 128 black dims everything; DST_OUT then clears the circle to fully transparent,
        // and a 4 px white ring is drawn just outside it.
        canvas.drawARGB(128, 0, 0, 0);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.BLACK);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
//          挖空中间的圆形区域
        canvas.drawCircle(center.x, center.y, radius, paint);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawCircle(center.x, center.y, radius+1  , paint);

        return overlay;
    }

    /**
     * 切图
     */
    public void saveCrop() {
        // Without a live source bitmap nothing is written and no callback fires.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }
        Bitmap result = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.BLACK);

        // View pixels per bitmap pixel; setBG keeps the aspect ratio and pinching scales both axes
        // equally, so one factor serves both axes.
        final float scale = cropRect.width() * 1.0f / sourceBitmap.getWidth();
        int left =  center.x - radius;
        int right =  center.x + radius;
        int top =  center.y - radius;
        int bottom =  center.y + radius;
        RectF rectF = new RectF(left, top, right, bottom);
        // Maps the circle's bounding square from view to bitmap pixels: relative to the image's
        // top-left, then divided by scale. Example: scale 0.54, center (540,960), radius 360 and
        // cropRect top-left (0,690) give the view square (180,600,900,1320), relative
        // (180,-90,900,630), and source rect (333,-166,1666,1166).
        rectF.offset(-cropRect.left, -cropRect.top);
        Rect rectSrc = new Rect(
                (int) (rectF.left / scale), (int) (rectF.top / scale),
                (int) (rectF.right / scale), (int) (rectF.bottom / scale));
        Rect rectDst = new Rect(0, 0, 480, 480);

        canvas.drawBitmap(sourceBitmap, rectSrc, rectDst, new Paint());

        // The output always goes to the same file under the cache directory, replacing an earlier
        // crop.
        String path = getContext().getCacheDir().getPath() + "/avatar/";
        new File(path).mkdirs();
        path = path + "logo_crop";

        // With no listener the short-circuit skips saving entirely; the callback fires only when
        // BitmapUtils.saveBitmap reports success, at JPEG quality 80.
        if (listener != null && BitmapUtils.saveBitmap(getContext(), path, result, 80, Bitmap.CompressFormat.JPEG)) {
            listener.onCropped(path);
        }

        // The output bitmap is freed here once the save attempt is done.
        result.recycle();
    }
}
