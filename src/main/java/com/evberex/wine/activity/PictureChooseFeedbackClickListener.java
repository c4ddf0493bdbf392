package com.evberex.wine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Album button of the feedback picture chooser. The picked image comes back under request code
 * 101, where FeedBackActivity reads its URI from the returned data.
 */
class PictureChooseFeedbackClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    final Dialog dialog;

    PictureChooseFeedbackClickListener(FeedBackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 101);
    }
}
