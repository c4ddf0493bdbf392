package com.evberex.wine.config;

import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;

/**
 * The decoder setting ImageConfig hands to the image pipeline builder (ImageConfig.cacheConfig).
 * Images are decoded whole, so it adds nothing to the interface.
 */
final class BitmapMemoryConfig implements ProgressiveJpegConfig {
}
