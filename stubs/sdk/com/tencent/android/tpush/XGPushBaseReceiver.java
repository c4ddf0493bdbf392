// Stand-in for Tencent XG push's XGPushBaseReceiver (outside SDK, no registry serves it): a
// BroadcastReceiver that turns a delivered push intent into the callbacks the app overrides.
// A push is delivered by broadcasting, to the app's package:
//   action com.tencent.android.tpush.action.PUSH_MESSAGE, extras "title", "content",
//     "custom_content" (JSON text) -> onTextMessage;
//   action com.tencent.android.tpush.action.FEEDBACK, extra "operation" = register (with
//     "errorCode" and "token"), unregister, set_tag / delete_tag (with "tag"), clicked or showed
//     -> the matching result callback.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    static final String EXTRA_OPERATION = "operation";
    static final String EXTRA_ERROR_CODE = "errorCode";
    static final String EXTRA_TOKEN = "token";
    static final String OPERATION_REGISTER = "register";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("title"),
                    intent.getStringExtra("content"), intent.getStringExtra("custom_content")));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String operation = String.valueOf(intent.getStringExtra(EXTRA_OPERATION));
        switch (operation) {
            case OPERATION_REGISTER:
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
                break;
            case "unregister":
                onUnregisterResult(context, errorCode);
                break;
            case "set_tag":
                onSetTagResult(context, errorCode, intent.getStringExtra("tag"));
                break;
            case "delete_tag":
                onDeleteTagResult(context, errorCode, intent.getStringExtra("tag"));
                break;
            case "clicked":
                onNotifactionClickedResult(context, new XGPushClickedResult());
                break;
            case "showed":
                onNotifactionShowedResult(context, new XGPushShowedResult());
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
