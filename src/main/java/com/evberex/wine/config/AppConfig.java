/*
 * Sets up app-wide services when the process starts. It keeps the first instance in a static field
 * and turns on WebView remote debugging for debuggable builds. It then initialises Bugly and
 * starts Fresco with the pipeline built by ImageConfig. Last, it fills AppRouter with path
 * registrations, where a path maps either to a RouteHandler or straight to an activity class. The
 * constructor builds three handlers, each holding this application so it can start activities from
 * it.
 */
package com.evberex.wine.config;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.evberex.wine.activity.CouponActivity;
import com.evberex.wine.activity.WelcomeActivity;
import com.tencent.bugly.Bugly;

public class AppConfig extends Application {
    RouteHandler inviteHandler;
    RouteHandler orderDetailHandler;
    RouteHandler browserHandler;
    private static AppConfig instance;

    public AppConfig() {
        inviteHandler = new InviteHandler(this);
        orderDetailHandler = new OrderDetailHandler(this);
        browserHandler = new BrowserHandler(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (instance == null) {
            instance = this;
        }
        // WebView remote debugging only for debuggable builds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_DEBUGGABLE is one bit of the flags mask, so a nonzero AND result means the app
            // is marked debuggable.
            boolean debuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
            if (debuggable) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        Fresco.initialize(this, ImageConfig.getImagePipeline(this));
        // The router gets the application context before any path is registered under it.
        AppRouter.getInstance().init(getApplicationContext());
        AppRouter.getInstance().register("/browser", browserHandler);
        AppRouter.getInstance().register("/gift", CouponActivity.class);
        AppRouter.getInstance().register("/order/detail", orderDetailHandler);
        AppRouter.getInstance().register("/app", WelcomeActivity.class);
        AppRouter.getInstance().register("/invite", inviteHandler);
    }
}
