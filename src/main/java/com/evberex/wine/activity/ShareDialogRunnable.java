/*
 * Runs on the UI thread for ShareDataDialogBridge. It reads the payload's type and, when the type
 * is non-empty, builds a share dialog from title, desc, imgUrl, link and circle. "all" shows the
 * dialog at the bottom of the screen, "timeline" and "friend" share straight through the dialog's
 * methods, and any other type does nothing further. The callback gets true in every case.
 */
package com.evberex.wine.activity;

import android.view.Gravity;

import com.evberex.wine.R;
import com.evberex.wine.share.ShareDialog;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.view.BridgeCallback;

import org.json.JSONObject;

class ShareDialogRunnable implements Runnable {

    final ShareDataDialogBridge bridge;
    final Object data;
    final BridgeCallback callback;

    ShareDialogRunnable(ShareDataDialogBridge sharedatadialogbridge, Object obj, BridgeCallback bridgecallback) {
        bridge = sharedatadialogbridge;
        data = obj;
        callback = bridgecallback;
    }

    @Override
    public void run() {
        JSONObject obj = (JSONObject) data;
        String s = obj.optString("type");
        if (!StringUtils.isEmpty(s)) {
            // optString turns missing fields into empty strings. The dialog is built before the
            // switch, so an unknown type still constructs one.
            ShareDialog sharedialog = new ShareDialog(bridge.activity, R.layout.dialog_share, obj.optString("title"), obj.optString("desc"), obj.optString("imgUrl"), obj.optString("link"), obj.optString("circle"));
            switch (s) {
                default:
                    break;

                case "all":
                    sharedialog.getWindow().setGravity(Gravity.BOTTOM);
                    sharedialog.show();
                    break;

                case "timeline":
                    sharedialog.shareToTimeline();
                    break;

                case "friend":
                    sharedialog.shareToSession();
                    break;
            }
        }
        callback.callback(true);
    }
}
