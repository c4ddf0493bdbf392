/*
 * Positive-button handler of the delete-order dialog. It starts deletion of the activity's current
 * order through deleteOrder and ignores which button index fired.
 */
package com.evberex.wine.activity;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final ConfirmDeleteClickListener parent;

	DeleteConfirmListener(ConfirmDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.deleteOrder(parent.activity.orderId);
	}
}
