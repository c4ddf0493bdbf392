// Stand-in for Tencent XG push's XGPushShowedResult (outside SDK, no registry serves it): a
// notification-shown outcome; the app reads nothing from it.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
