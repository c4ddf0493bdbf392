/*
 * Records a contact-us click event, then shows a confirm dialog with a phone number. The confirm
 * button is handled by ContactConfirmListener, which receives this listener.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.R;

class ContactUsClickListener implements View.OnClickListener {
    final AccountActivity activity;

    ContactUsClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("110_Account_Contactus_Click","联系我们点击");
        // A null listener on the negative button means it only closes the dialog.
        new android.support.v7.app.AlertDialog.Builder(activity).setMessage("联系果园客服请拨打电话4000000000")
                .setPositiveButton("确定", new ContactConfirmListener(this))
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }
}
