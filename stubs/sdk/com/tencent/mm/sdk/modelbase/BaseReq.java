// Stand-in for the WeChat SDK's BaseReq (outside SDK, no registry serves it): a request the app
// sends through IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
