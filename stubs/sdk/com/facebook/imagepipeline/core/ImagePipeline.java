// Stand-in for Fresco's ImagePipeline (outside SDK, no registry serves it): a small working image
// loader. http(s) images go through the main disk cache; before fetching, scheme and host are
// replaced by the Java system property wine.api.base when it is set (the project's one API
// setting). file, content and android.resource URIs are read on the device. Decoded bitmaps are
// kept in a memory LRU cache. Loads run on a small thread pool.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike Fresco's ImagePipeline, which returns DataSources that can be watched or cancelled and
 * keeps an encoded-image memory cache beside the bitmap one, this keeps only the bitmap cache and
 * offers no handle on a load: fetchDecodedImage answers a memory-cache hit at once on the calling
 * thread and posts every other result to the main thread.
 */
public class ImagePipeline {
    private static final String TAG = "ImagePipeline";

    /** Receives a decoded image on the main thread, or null when loading failed (stand-in's own). */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    private final Context context;
    private final FileCache diskCache;
    private final LruCache<String, Bitmap> memoryCache;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    ImagePipeline(Context context, FileCache diskCache, int memoryBytes) {
        this.context = context;
        this.diskCache = diskCache;
        this.memoryCache = new BitmapLruCache(Math.max(memoryBytes, 1024 * 1024));
    }

    public void clearCaches() {
        memoryCache.evictAll();
        diskCache.clearAll();
    }

    /** Starts fetching the image into the disk cache and returns at once. */
    public void prefetchToDiskCache(final ImageRequest request, Object callerContext) {
        // Fresco's prefetchToDiskCache returns a DataSource that reports when the prefetch
        // finishes or fails; this returns nothing, so a caller cannot wait for or cancel it, and a
        // failure is only logged.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    readEncoded(request);
                } catch (IOException e) {
                    Log.w(TAG, "prefetch failed: " + request.getSourceUri(), e);
                }
            }
        });
    }

    /** Loads and decodes the request's image in the background (stand-in's own entry point). */
    public void fetchDecodedImage(final ImageRequest request, final BitmapCallback callback) {
        final String memoryKey = memoryKey(request);
        Bitmap cached = memoryCache.get(memoryKey);
        if (cached != null) {
            callback.onBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(readEncoded(request), request.getResizeOptions());
                    if (bitmap != null) {
                        memoryCache.put(memoryKey, bitmap);
                    }
                } catch (IOException e) {
                    Log.w(TAG, "load failed: " + request.getSourceUri(), e);
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmap(result);
                    }
                });
            }
        });
    }

    private byte[] readEncoded(ImageRequest request) throws IOException {
        Uri uri = request.getSourceUri();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
            FileBinaryResource cached = (FileBinaryResource) diskCache.getResource(key);
            if (cached != null) {
                return readAll(new FileInputStream(cached.getFile()));
            }
            byte[] data = download(uri.toString());
            try {
                diskCache.insert(key, data);
            } catch (IOException e) {
                Log.w(TAG, "disk cache write failed", e);
            }
            return data;
        }
        if ("file".equals(scheme) || scheme == null) {
            return readAll(new FileInputStream(uri.getPath()));
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return readAll(in);
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(com.evberex.wine.net.HttpUtils.resolveUrl(url)).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static Bitmap decode(byte[] data, ResizeOptions resize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (resize != null && resize.width > 0 && resize.height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= resize.width
                    && options.outHeight / (sample * 2) >= resize.height) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static String memoryKey(ImageRequest request) {
        ResizeOptions resize = request.getResizeOptions();
        return request.getSourceUri() + (resize == null ? "" : "#" + resize.width + "x" + resize.height);
    }

    private static final class BitmapLruCache extends LruCache<String, Bitmap> {
        BitmapLruCache(int maxBytes) {
            super(maxBytes);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    }
}
