/*
 * Closes the photo-source dialog and starts the camera to take a feedback picture, written to a
 * file under the activity's storage directory. The chosen path and Uri are stored on
 * FeedBackActivity before the camera starts, and the request code is 100.
 */
package com.evberex.wine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class FeedBackCameraClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    final Dialog dialog;

    FeedBackCameraClickListener(FeedBackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // mkdir creates only this last folder, so storageDir must already exist.
        File dir = new File(activity.storageDir + "/wine_feedback");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The file name uses whole seconds since the epoch, so two captures within one second
        // share a path.
        activity.imagePath = activity.storageDir + "/wine_feedback/temp_"
                + System.currentTimeMillis() / 1000 + ".png";
        File imageFile = new File(activity.imagePath);
        activity.imageUri = Uri.fromFile(imageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
        activity.startActivityForResult(intent, 100);
    }

};
