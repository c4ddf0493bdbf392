package com.evberex.wine.config;

import android.content.Context;
import android.os.Environment;

import com.facebook.b.b.DiskCacheConfig;
import com.facebook.imagepipeline.c.MemoryCacheParams;
import com.facebook.imagepipeline.e.ImagePipelineConfig;

public class ImageConfig {
    private static ImagePipelineConfig pipeline;
    private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();
    public static final int bitmapCacheSize = maxMemory / 4;
    static com.facebook.imagepipeline.g.c_2 cacheConfig = new BitmapMemoryConfig();

    public static ImagePipelineConfig getImagePipeline(Context context) {
        if (ImageConfig.pipeline == null) {
            ImageConfig.pipeline = createImagePipeline(context);
        }
        return ImageConfig.pipeline;
    }

    private static ImagePipelineConfig createImagePipeline(Context context) {
        MemoryCacheParams poolParams = new MemoryCacheParams(bitmapCacheSize, Integer.MAX_VALUE, bitmapCacheSize, Integer.MAX_VALUE, Integer.MAX_VALUE);
        PoolParamsSupplier supplier = new PoolParamsSupplier(poolParams);
        DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .a(context.getApplicationContext().getCacheDir())
                .a("wine_image")
                .a(50 * 1024 * 1024)
                .b(10 * 1024 * 1024)
                .c(5 * 1024 * 1024)
                .a();

        DiskCacheConfig secondDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .a(Environment.getExternalStorageDirectory().getAbsoluteFile())
                .a("Wine")
                .a(50 * 1024 * 1024)
                .b(30 * 1024 * 1024)
                .c(10 * 1024 * 1024)
                .a();

        return ImagePipelineConfig.newBuilder(context)
                .a(supplier)
                .a(secondDiskCacheConfig)
                .a(cacheConfig)
                .a(true)
                .b(mainDiskCacheConfig)
                .b();
    }
}
