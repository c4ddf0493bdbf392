// Stand-in for Tencent XG push's XGPushRegisterResult (outside SDK, no registry serves it): the
// outcome of a registration, carrying the device token.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    private final String token;

    XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
