/*
 * Confirms discarding the typed reason by dismissing the dialog and finishing the screen, without
 * setting a result, unlike the empty-reason path.
 */
package com.evberex.wine.activity;

import android.content.DialogInterface;

// 放弃提交对话框点击监听器
class ReasonDiscardDialogListener implements DialogInterface.OnClickListener
{
    final ReasonCancelClickListener parent;

    ReasonDiscardDialogListener(ReasonCancelClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        parent.activity.finish();
    }
}
