/*
 * Handles rightBarStyle by reading the payload's "style" and mapping the known names to cases 0 to
 * 3. It then sets visibility, icons, titles and click listeners on the first two toolbar menu
 * items, using the activity's onCollect, onShare and onUserInfo. Item 1 is the share entry
 * whenever it is shown, and item 0 is used for collect or user info. After any outcome, including
 * a JSON error, the callback is answered with true on the UI thread.
 */
package com.evberex.wine.activity;

import android.util.Log;

import com.evberex.wine.R;
import com.evberex.wine.view.BridgeCallback;
import com.evberex.wine.view.BridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

class RightBarStyleBridge implements BridgeHandler {

    final WebviewActivity activity;

    RightBarStyleBridge(WebviewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void handle(Object obj, BridgeCallback bridgecallback) {
        Log.i("WebJS", (new StringBuilder()).append("rightBarStyle ").append(obj).toString());
        obj = (JSONObject) obj;
        try {
            // getString throws when "style" is missing, and the catch then skips all menu changes.
            String style = ((JSONObject) (obj)).getString("style");
            if (style != null) {
                // An unknown style leaves the index at -1, which matches no case in the second
                // switch, so the menu keeps its current state. For example, "cart" gives -1 and
                // nothing changes.
                int styleIndex = -1;
                switch (style) {
                    case "share":
                        styleIndex = 1;
                        break;

                    case "favorandshare":
                        styleIndex = 2;
                        break;

                    // An empty style hides both items.
                    case "":
                        styleIndex = 0;
                        break;

                    case "infoandshare":
                        styleIndex = 3;
                        break;
                }
                switch (styleIndex) {
                    case 0:
                        activity.toolbar.getMenu().getItem(0).setVisible(false);
                        activity.toolbar.getMenu().getItem(1).setVisible(false);
                        break;

                    // Share only: item 0 is hidden and item 1 is shown with the share icon, title
                    // and listener.
                    case 1:
                        activity.toolbar.getMenu().getItem(0).setVisible(false);
                        activity.toolbar.getMenu().getItem(1).setVisible(true);
                        activity.toolbar.getMenu().getItem(1).setIcon(R.drawable.share_selector);
                        activity.toolbar.getMenu().getItem(1).setOnMenuItemClickListener(activity.onShare);
                        activity.toolbar.getMenu().getItem(1).setTitle("分享");
                        break;

                    case 2:
                        activity.toolbar.getMenu().getItem(0).setVisible(true);
                        activity.toolbar.getMenu().getItem(1).setVisible(true);
                        // This style also needs "collect" and "gid" in the payload. If "collect"
                        // is missing, getBoolean throws after both items were already made
                        // visible, and the icons and listeners are left as they were. If only
                        // "gid" is missing, isCollected has already been updated when the
                        // exception hits.
                        activity.isCollected = ((JSONObject) (obj)).getBoolean("collect");
                        activity.gid = ((JSONObject) (obj)).getString("gid");
                        // The collected flag picks the collected or uncollected icon for item 0.
                        if (activity.isCollected) {
                            activity.toolbar.getMenu().getItem(0).setIcon(R.drawable.white_collected_icon);
                        } else {
                            activity.toolbar.getMenu().getItem(0).setIcon(R.drawable.white_uncollect_icon);
                        }
                        activity.toolbar.getMenu().getItem(1).setIcon(R.drawable.share_selector);
                        activity.toolbar.getMenu().getItem(0).setTitle("收藏");
                        activity.toolbar.getMenu().getItem(1).setTitle("分享");
                        activity.toolbar.getMenu().getItem(0).setOnMenuItemClickListener(activity.onCollect);
                        activity.toolbar.getMenu().getItem(1).setOnMenuItemClickListener(activity.onShare);
                        break;

                    // Info and share: item 0 gets the expert setting icon, the user info title and
                    // onUserInfo, while item 1 stays the share entry.
                    case 3:
                        activity.toolbar.getMenu().getItem(0).setVisible(true);
                        activity.toolbar.getMenu().getItem(1).setVisible(true);
                        activity.toolbar.getMenu().getItem(0).setIcon(R.drawable.expert_setting_selector);
                        activity.toolbar.getMenu().getItem(1).setIcon(R.drawable.share_selector);
                        activity.toolbar.getMenu().getItem(0).setTitle("资料");
                        activity.toolbar.getMenu().getItem(1).setTitle("分享");
                        activity.toolbar.getMenu().getItem(0).setOnMenuItemClickListener(activity.onUserInfo);
                        activity.toolbar.getMenu().getItem(1).setOnMenuItemClickListener(activity.onShare);
                        break;
                }
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        // Posted outside the try, so the callback is answered even when reading the style failed.
        activity.runOnUiThread(new RightBarCallbackRunnable(this, bridgecallback));
    }
}
