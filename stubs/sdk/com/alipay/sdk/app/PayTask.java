// Stand-in for Alipay's PayTask (outside SDK, no registry serves it). There is no payment
// service: pay always answers unpaid (result status 6001, cancelled by the user), in the result
// string format the app parses.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
