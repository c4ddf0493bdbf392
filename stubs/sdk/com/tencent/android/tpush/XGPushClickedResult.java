// Stand-in for Tencent XG push's XGPushClickedResult (outside SDK, no registry serves it): a
// notification-click outcome; the app reads nothing from it.
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
