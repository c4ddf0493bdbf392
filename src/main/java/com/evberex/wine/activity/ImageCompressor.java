/*
 * Downsamples images chosen by URI to about screen size and stores them as JPEG files.
 * startCompress runs compressToFile on an ImageCompressTask, and compressToFile decodes through
 * openSampledBitmap, writes the bitmap and always recycles it. canCompress is a cheap bounds-only
 * check that decodes no pixels.
 */
package com.evberex.wine.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Extends the Umeng feedback ImageUtils but only adds static helpers, so it is never instantiated
 * for its behaviour.
 */
class ImageCompressor extends com.umeng.fb.image.ImageUtils {
    private static final String TAG = ImageCompressor.class.getName();

    public ImageCompressor() {
    }

    /**
     * Frees the bitmap's pixel memory; null or already-recycled bitmaps are skipped, so it is safe
     * to call from finally.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * True when the URI opens as an image whose size can be read, the condition for compressing it.
     */
    static boolean canCompress(Context context, Uri uri) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            // openInputStream may return null for a provider without content, which counts as not
            // compressible.
            if (in == null) {
                return false;
            }
            BitmapFactory.decodeStream(in, null, opts);
            in.close();
        } catch (IOException e) {
            return false;
        }
        // A failed bounds decode leaves the sizes at -1, so this fails for any unreadable image.
        return opts.outWidth > 0 && opts.outHeight > 0;
    }

    /**
     * Returns at once; the result arrives later as a Message on the given Handler.
     */
    public static void startCompress(Context context, Uri uri, String sdfilePath, Handler handler) {
        new ImageCompressTask(context, uri, sdfilePath, handler).execute();
    }

    /**
     * Writes a downsampled JPEG at quality 80 to the path derived from originPath; returns false
     * when the image cannot be decoded or an exception is thrown.
     */
    static boolean compressToFile(Context context, Uri fileUri, String originPath) {
        boolean result = true;
        Bitmap bitmap = null;
        // The output file name comes from the Umeng path helper based on originPath, not
        // originPath itself.
        String outputPath = com.umeng.fb.util.ImagePathUtils.getImagePathByReplyId(context, originPath);
        File outputFile = new File(outputPath);
        FileOutputStream out = null;
        try {
            bitmap = ImageCompressor.openSampledBitmap(context, fileUri);
            // A null bitmap means the bounds could not be read or decoding failed; no file has
            // been opened yet.
            if (bitmap == null) {
                return false;
            }
            out = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            // Removes a partly written file so no truncated JPEG is left behind.
            outputFile.delete();
            e.printStackTrace();
            result = false;
        } finally {
            // Runs on every path, including the early return, so the bitmap is always freed and
            // the stream always closed.
            recycleBitmap(bitmap);

            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Decodes in two passes, first bounds only and then pixels with a sample size. It is
     * synchronized on the class, so only one decode runs at a time across tasks.
     */
    private synchronized static Bitmap openSampledBitmap(Context activity, Uri uri) throws IOException {
        Bitmap bitmap = null;
        ContentResolver cr = activity.getContentResolver();
        InputStream in = cr.openInputStream(uri);
        // Read only the image bounds first to choose a sample size
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, opts);
        in.close();

        // -1 marks bounds that could not be read; the null result then makes compressToFile return
        // false.
        if (opts.outWidth != -1 && opts.outHeight != -1) {
            int w = opts.outHeight > opts.outWidth ? opts.outHeight : opts.outWidth;
            int screenWidth = getScreenMaxSize(activity);
            int inSampleSize = 1;
            if (w > screenWidth) {
                // Integer division, e.g. a 4000-pixel side on a 1920-pixel screen gives 2. The
                // decoder rounds the value down to a power of two, so 3 acts as 2.
                inSampleSize = w / screenWidth;
            }
            // The first stream is used up, so the URI is opened again for the real decode.
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = inSampleSize;
            InputStream is = cr.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(is, null, opts);
            is.close();
        }
        return bitmap;
    }

    /**
     * Returns the longer side of the default display, e.g. 1920 for a 1080x1920 screen, so the
     * limit does not depend on orientation.
     */
    private static int getScreenMaxSize(Context activity) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels > dm.widthPixels ? dm.heightPixels : dm.widthPixels;
    }
}
