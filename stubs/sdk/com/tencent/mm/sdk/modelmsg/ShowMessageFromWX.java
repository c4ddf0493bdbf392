// Stand-in for the WeChat SDK's ShowMessageFromWX (outside SDK, no registry serves it): a request
// from WeChat to show a message; the stand-in never sends one, it is only the type the app's
// entry activity casts to.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class ShowMessageFromWX {

    private ShowMessageFromWX() {
    }

    public static class Req extends BaseReq {
        @Override
        public int getType() {
            return 4;
        }
    }
}
