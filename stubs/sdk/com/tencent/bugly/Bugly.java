// Stand-in for Tencent Bugly (outside SDK, no registry serves it): crash reporting and upgrade
// service setup. There is no service; init only keeps the application context for Beta.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static Context applicationContext;

    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
    }
}
