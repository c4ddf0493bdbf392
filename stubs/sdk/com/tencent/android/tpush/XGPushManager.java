// Stand-in for Tencent XG push's XGPushManager (outside SDK, no registry serves it). There is no
// push service: registering answers with a device token made once on this device and kept in
// SharedPreferences, through the app's callback (on the main thread) and, as the real SDK does,
// through a FEEDBACK broadcast that the app's XGPushBaseReceiver turns into onRegisterResult.
// Pushes are delivered by broadcasting them on the device (see XGPushBaseReceiver).
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        registerPush(context, null, callback);
    }

    /** The account is bound to the same device token; the stand-in keeps no binding. */
    public static void registerPush(Context context, String account, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 40);
            prefs.edit().putString("token", token).apply();
        }
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(deviceToken, 0);
                }
                app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app.getPackageName())
                        .putExtra(XGPushBaseReceiver.EXTRA_OPERATION, XGPushBaseReceiver.OPERATION_REGISTER)
                        .putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0)
                        .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, deviceToken));
            }
        });
    }

    /** No notification was clicked through the stand-in, so there is no click result. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}
