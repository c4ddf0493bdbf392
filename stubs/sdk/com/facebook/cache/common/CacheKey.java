// Stand-in for Fresco's CacheKey (outside SDK, no registry serves it): the key of an encoded
// image in the disk cache, made from the request's URI.
package com.facebook.cache.common;

public interface CacheKey {
    String getUriString();
}
