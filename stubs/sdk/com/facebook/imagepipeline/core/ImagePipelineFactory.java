// Stand-in for Fresco's ImagePipelineFactory (outside SDK, no registry serves it): holds the one
// image pipeline and its main disk cache, made from the config Fresco.initialize gives.
package com.facebook.imagepipeline.core;

import com.facebook.cache.disk.FileCache;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Unlike Fresco, which builds its pipeline lazily on first use and whose getInstance throws
 * NullPointerException before initialize, this builds everything at initialize, reads the
 * memory-params supplier only once, and throws IllegalStateException.
 */
public class ImagePipelineFactory {
    private static ImagePipelineFactory instance;

    private final FileCache mainDiskStorageCache;
    private final ImagePipeline imagePipeline;

    private ImagePipelineFactory(ImagePipelineConfig config) {
        mainDiskStorageCache = new FileCache(config.mainDiskCacheConfig);
        int memoryBytes = (int) (Runtime.getRuntime().maxMemory() / 8);
        if (config.bitmapMemoryCacheParamsSupplier != null) {
            memoryBytes = ((MemoryCacheParams) config.bitmapMemoryCacheParamsSupplier.get()).maxCacheSize;
        }
        imagePipeline = new ImagePipeline(config.context, mainDiskStorageCache, memoryBytes);
    }

    public static synchronized void initialize(ImagePipelineConfig config) {
        instance = new ImagePipelineFactory(config);
    }

    public static synchronized ImagePipelineFactory getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ImagePipelineFactory was not initialized!");
        }
        return instance;
    }

    public FileCache getMainDiskStorageCache() {
        return mainDiskStorageCache;
    }

    public ImagePipeline getImagePipeline() {
        return imagePipeline;
    }
}
