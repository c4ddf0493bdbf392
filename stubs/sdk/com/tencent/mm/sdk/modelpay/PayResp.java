// Stand-in for the WeChat SDK's PayResp (outside SDK, no registry serves it): the answer to a pay
// request, carrying back the request's extData.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String extData;

    @Override
    public int getType() {
        return 5;
    }
}
