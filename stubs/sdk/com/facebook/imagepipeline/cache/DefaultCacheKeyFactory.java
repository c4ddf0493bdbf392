// Stand-in for Fresco's DefaultCacheKeyFactory (outside SDK, no registry serves it): makes the
// disk cache key of a request from its source URI, as the stand-in pipeline stores it.
package com.facebook.imagepipeline.cache;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.request.ImageRequest;

public class DefaultCacheKeyFactory {
    private static final DefaultCacheKeyFactory INSTANCE = new DefaultCacheKeyFactory();

    public static DefaultCacheKeyFactory getInstance() {
        return INSTANCE;
    }

    public CacheKey getEncodedCacheKey(ImageRequest request, Object callerContext) {
        return new UriCacheKey(request.getSourceUri().toString());
    }

    private static final class UriCacheKey implements CacheKey {
        private final String uri;

        UriCacheKey(String uri) {
            this.uri = uri;
        }

        @Override
        public String getUriString() {
            return uri;
        }
    }
}
