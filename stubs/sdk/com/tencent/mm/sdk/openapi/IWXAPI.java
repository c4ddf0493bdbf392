// Stand-in for the WeChat SDK's IWXAPI (outside SDK, no registry serves it): the app's handle on
// WeChat; WXAPIFactory makes the stand-in implementation.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
