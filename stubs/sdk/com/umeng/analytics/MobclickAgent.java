// Stand-in for Umeng analytics' MobclickAgent (outside SDK, no registry serves it): the app
// reports page sessions and events through it; this stand-in records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void setSessionContinueMillis(long interval) {
    }
}
