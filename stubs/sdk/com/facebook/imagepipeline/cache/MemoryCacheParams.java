// Stand-in for Fresco's MemoryCacheParams (outside SDK, no registry serves it): the bitmap memory
// cache limits; the stand-in pipeline sizes its bitmap LRU cache by maxCacheSize (bytes).
package com.facebook.imagepipeline.cache;

public class MemoryCacheParams {
    public final int maxCacheSize;

    public MemoryCacheParams(int maxCacheSize, int maxCacheEntries, int maxEvictionQueueSize,
            int maxEvictionQueueEntries, int maxCacheEntrySize) {
        this.maxCacheSize = maxCacheSize;
    }
}
