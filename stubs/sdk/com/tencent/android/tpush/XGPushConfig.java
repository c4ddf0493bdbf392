// Stand-in for Tencent XG push's XGPushConfig (outside SDK, no registry serves it): push settings;
// the stand-in push has no service to configure, so they are accepted and not used.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void enableDebug(Context context, boolean debug) {
    }

    public static void setInstallChannel(Context context, String channel) {
    }
}
