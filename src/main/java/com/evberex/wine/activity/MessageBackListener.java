/*
 * Closes the message screen by finishing MessageActivity when its back view is clicked.
 */
package com.evberex.wine.activity;

import android.view.View;

class MessageBackListener implements View.OnClickListener {
	 final MessageActivity activity;

     MessageBackListener(MessageActivity activity) {
         this.activity = activity;
     }

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
