/*
 * Builds one Fresco ImagePipelineConfig and caches it for the life of the process. It sets a
 * bitmap memory cache capped at a quarter of the heap limit, a main disk cache in the app cache
 * directory, and a small-image disk cache on external storage. It also applies progressive JPEG
 * handling from BitmapMemoryConfig and enables downsampling. AppConfig passes the result to
 * Fresco.initialize.
 */
package com.evberex.wine.config;

import android.content.Context;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class ImageConfig {
    private static ImagePipelineConfig pipeline;
    private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();
    /**
     * A quarter of the VM heap limit, e.g. a 256 MB maxMemory gives a 64 MB bitmap cache.
     */
    public static final int bitmapCacheSize = maxMemory / 4;
    static com.facebook.imagepipeline.decoder.ProgressiveJpegConfig cacheConfig = new BitmapMemoryConfig();

    public static ImagePipelineConfig getImagePipeline(Context context) {
        // Lazy build: the first call creates the config and later calls return that same object,
        // whatever context they pass.
        if (ImageConfig.pipeline == null) {
            ImageConfig.pipeline = createImagePipeline(context);
        }
        return ImageConfig.pipeline;
    }

    private static ImagePipelineConfig createImagePipeline(Context context) {
        // Fresco takes these in the order cache bytes, cache entries, eviction-queue bytes,
        // eviction-queue entries, max entry size, so bytes are capped at bitmapCacheSize and the
        // counts and per-entry size are unbounded.
        MemoryCacheParams poolParams = new MemoryCacheParams(bitmapCacheSize, Integer.MAX_VALUE, bitmapCacheSize, Integer.MAX_VALUE, Integer.MAX_VALUE);
        PoolParamsSupplier supplier = new PoolParamsSupplier(poolParams);
        // Main cache holds up to 50 MB and shrinks its cap to 10 MB on low disk space and 5 MB on
        // very low.
        DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                .setBaseDirectoryName("wine_image")
                .setMaxCacheSize(50 * 1024 * 1024)
                .setMaxCacheSizeOnLowDiskSpace(10 * 1024 * 1024)
                .setMaxCacheSizeOnVeryLowDiskSpace(5 * 1024 * 1024)
                .build();

        // Small images get their own cache in a "Wine" folder on external storage, capped at 50
        // MB, then 30 MB and 10 MB as disk space falls.
        DiskCacheConfig secondDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())
                .setBaseDirectoryName("Wine")
                .setMaxCacheSize(50 * 1024 * 1024)
                .setMaxCacheSizeOnLowDiskSpace(30 * 1024 * 1024)
                .setMaxCacheSizeOnVeryLowDiskSpace(10 * 1024 * 1024)
                .build();

        return ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(supplier)
                .setMainDiskCacheConfig(mainDiskCacheConfig)
                .setProgressiveJpegConfig(cacheConfig)
                .setDownsampleEnabled(true)
                .setSmallImageDiskCacheConfig(secondDiskCacheConfig)
                .build();
    }
}
