/*
 * Handles the cancel button of the batch share screen. It logs an analytics event first. In expert
 * mode, if any wine is checked, it asks for confirmation before leaving. Otherwise it goes back at
 * once.
 */
package com.evberex.wine.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.evberex.wine.R;
import com.evberex.wine.model.ChooseWineBean;

class BatchShareCancelListener implements View.OnClickListener {
    final BatchShareActivity activity;

    BatchShareCancelListener(BatchShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("110_BatchShare_Cancel_Click","批量分享取消点击");
        if (activity.isExpert) {
            boolean hasSelection = false;
            // One checked bean in selectedWines is enough to need the dialog.
            for (ChooseWineBean bean : activity.selectedWines) {
                if (bean.isChecked()) {
                    hasSelection = true;
                    break;
                }
            }
            if (hasSelection) {
                // The positive button goes back through DiscardDialogListener; the negative button
                // only dismisses the dialog.
                new AlertDialog.Builder(activity).setMessage("您在此页的操作将不再保存，确定放弃推荐操作吗？")
                        .setPositiveButton("放弃", new DiscardDialogListener(this))
                        .setNegativeButton(R.string.cancel, null)
                        .create().show();
            } else {
                activity.onBackPressed();
            }
        } else {
            activity.onBackPressed();
        }
    }
}
