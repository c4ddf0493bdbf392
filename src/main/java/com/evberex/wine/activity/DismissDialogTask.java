/*
 * Closes the web screen's dialog if one exists and is on screen; a null or already hidden dialog
 * is left alone.
 */
package com.evberex.wine.activity;

class DismissDialogTask implements Runnable {
    final WebviewActivity activity;

    DismissDialogTask(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }
}
