// Stand-in for Fresco's ImagePipelineConfig (outside SDK, no registry serves it): the settings
// Fresco.initialize hands the pipeline. Used here: the bitmap memory cache size and the main disk
// cache; the small-image cache, progressive JPEG and downsampling settings are accepted and not
// used.
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;

public class ImagePipelineConfig {
    final Context context;
    final Supplier bitmapMemoryCacheParamsSupplier;
    final DiskCacheConfig mainDiskCacheConfig;

    private ImagePipelineConfig(Builder builder) {
        context = builder.context;
        bitmapMemoryCacheParamsSupplier = builder.bitmapMemoryCacheParamsSupplier;
        mainDiskCacheConfig = builder.mainDiskCacheConfig != null
                ? builder.mainDiskCacheConfig : DiskCacheConfig.newBuilder(context).build();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private Supplier bitmapMemoryCacheParamsSupplier;
        private DiskCacheConfig mainDiskCacheConfig;

        private Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setBitmapMemoryCacheParamsSupplier(Supplier supplier) {
            bitmapMemoryCacheParamsSupplier = supplier;
            return this;
        }

        public Builder setMainDiskCacheConfig(DiskCacheConfig config) {
            mainDiskCacheConfig = config;
            return this;
        }

        public Builder setSmallImageDiskCacheConfig(DiskCacheConfig config) {
            return this;
        }

        public Builder setProgressiveJpegConfig(ProgressiveJpegConfig config) {
            return this;
        }

        public Builder setDownsampleEnabled(boolean enabled) {
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
