/*
 * Opens the share dialog, anchored at the bottom of the screen, from the share data the page last
 * stored on the activity. Nothing happens when no data has been stored.
 */
package com.evberex.wine.activity;

import android.view.Gravity;
import android.view.MenuItem;

import com.evberex.wine.R;
import com.evberex.wine.share.ShareDialog;

import org.json.JSONObject;

class WebviewShareMenuListener
        implements android.view.MenuItem.OnMenuItemClickListener {

    final WebviewActivity activity;

    WebviewShareMenuListener(WebviewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuitem) {
        activity.onUmengEvent("102_Webview_Share_Click", "H5分享按钮点击");
        if (activity.shareData != null) {
            try {
                JSONObject jsonobject = activity.shareData;
                // getString needs all five keys, unlike the optString reads in
                // ShareDialogRunnable. If any key is missing, the exception is caught and false is
                // returned without a dialog.
                ShareDialog sharedialog = new ShareDialog(activity, R.layout.dialog_share, jsonobject.getString("title"), jsonobject.getString("desc"), jsonobject.getString("imgUrl"), jsonobject.getString("link"), jsonobject.getString("circle"));
                sharedialog.getWindow().setGravity(Gravity.BOTTOM);
                sharedialog.show();
                // True marks the click as consumed only when the dialog was actually shown.
                return true;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return false;
    }
}
