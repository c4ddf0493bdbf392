/*
 * Positive-button handler for the cancel-order dialog. It reaches the activity through the parent
 * click listener and calls its loadLogisticsInfo.
 */
package com.evberex.wine.activity;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
	final CancelOrderClickListener parent;

	ConfirmCancelListener(CancelOrderClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		parent.activity.loadLogisticsInfo();
	}
}
