// Stand-in for the WeChat SDK's IWXAPIEventHandler (outside SDK, no registry serves it): the
// app's entry activities receive requests and answers through it.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
