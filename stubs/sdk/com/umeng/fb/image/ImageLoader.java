// Stand-in for Umeng feedback's ImageLoader (outside SDK, no registry serves it): decodes a local
// image file in the background, scaled down to fit the given size, and shows it in an ImageView
// unless the view was given another path meanwhile.
package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadBitmap(final String path, final ImageView view, final int maxSize) {
        view.setTag(path);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int sample = 1;
                while (maxSize > 0 && Math.max(options.outWidth, options.outHeight) / sample > maxSize) {
                    sample *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
                final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && path.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
