/*
 * Supplies Fresco's bitmap memory cache with the same MemoryCacheParams on every get call, so the
 * limits set in ImageConfig stay fixed at runtime.
 */
package com.evberex.wine.config;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

final class PoolParamsSupplier implements Supplier {
    final MemoryCacheParams poolParams;

    PoolParamsSupplier(MemoryCacheParams poolParams) {
        this.poolParams = poolParams;
    }

    @Override
    public Object get() {
        // The raw Supplier interface returns Object, so this forwards to the typed getter.
        return getPoolParams();
    }

    public MemoryCacheParams getPoolParams() {
        return poolParams;
    }
}
