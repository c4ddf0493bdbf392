// Stand-in for Fresco's DiskCacheConfig (outside SDK, no registry serves it): where a disk cache
// lives (base directory plus name) and how big it may grow; FileCache uses it. The low-disk-space
// limits are accepted and not used.
package com.facebook.cache.disk;

import android.content.Context;

import java.io.File;

public class DiskCacheConfig {
    final File baseDirectoryPath;
    final String baseDirectoryName;
    final long maxCacheSize;

    private DiskCacheConfig(Builder builder) {
        baseDirectoryPath = builder.baseDirectoryPath;
        baseDirectoryName = builder.baseDirectoryName;
        maxCacheSize = builder.maxCacheSize;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private File baseDirectoryPath;
        private String baseDirectoryName = "image_cache";
        private long maxCacheSize = 40L * 1024 * 1024;

        private Builder(Context context) {
            baseDirectoryPath = context.getApplicationContext().getCacheDir();
        }

        public Builder setBaseDirectoryPath(File path) {
            baseDirectoryPath = path;
            return this;
        }

        public Builder setBaseDirectoryName(String name) {
            baseDirectoryName = name;
            return this;
        }

        public Builder setMaxCacheSize(long size) {
            maxCacheSize = size;
            return this;
        }

        public Builder setMaxCacheSizeOnLowDiskSpace(long size) {
            return this;
        }

        public Builder setMaxCacheSizeOnVeryLowDiskSpace(long size) {
            return this;
        }

        public DiskCacheConfig build() {
            return new DiskCacheConfig(this);
        }
    }
}
