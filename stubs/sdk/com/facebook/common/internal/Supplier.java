// Stand-in for Fresco's Supplier (outside SDK, no registry serves it): a value provider; the app's
// PoolParamsSupplier hands the bitmap memory cache size to the image pipeline through it.
package com.facebook.common.internal;

public interface Supplier<T> {
    T get();
}
