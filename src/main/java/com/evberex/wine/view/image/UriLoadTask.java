/*
 * Loads a bitmap in the background for UriImageView. It opens the URI as a stream and reads only
 * the image bounds, then picks a power-of-two sample size that keeps both sides within the larger
 * screen dimension. It opens the stream a second time to decode at that size. On the main thread
 * it sets the bitmap only if the view still points at the same URI.
 */
package com.evberex.wine.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class UriLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final UriImageView view;
    final String uri;
    private final Context context;
    /**
     * The larger of the screen's width and height in pixels; the decoded image is kept within it
     * on both sides.
     */
    private final int maxSize;

    UriLoadTask(UriImageView view, String uri) {
        this.view = view;
        this.uri = uri;
        this.context = view.getContext().getApplicationContext();
        maxSize = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
    }

    private InputStream open() throws IOException {
        // Web URIs are read from the URL that HttpUtils.resolveUrl returns, and paths that start
        // with a slash are read as files. Anything else goes to the content resolver.
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            return new URL(HttpUtils.resolveUrl(uri)).openStream();
        }
        if (uri.startsWith("/")) {
            return new FileInputStream(uri);
        }
        return context.getContentResolver().openInputStream(Uri.parse(uri));
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        InputStream in = open();
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            // The stream is closed even when decoding throws.
            in.close();
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This pass decodes no pixels; it only fills outWidth and outHeight.
            decode(options);
            options.inSampleSize = 1;
            // The sample size doubles until both sides fit: a 4000x3000 image with maxSize 1920
            // tries 1 (4000 too big), then 2 (2000 too big), then 4 (1000 by 750), and stops at 4.
            while (options.outWidth / options.inSampleSize > maxSize
                    || options.outHeight / options.inSampleSize > maxSize) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return decode(options);
        } catch (IOException e) {
            // Any I/O failure yields null, and onPostExecute then leaves the view empty.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A later setImageUri on the same view wins.
        if (bitmap != null && uri.equals(view.uri)) {
            view.setImageBitmap(bitmap);
        }
    }
}
