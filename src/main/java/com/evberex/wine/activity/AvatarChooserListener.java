/*
 * Acts on the avatar action sheet. The first item starts the camera, which writes a new JPEG into
 * the app cache; any other item opens the image picker. Each hands its result back to the activity
 * under its own request code.
 */
package com.evberex.wine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Action sheet click listener
 */
class AvatarChooserListener implements DialogInterface.OnClickListener {
    final UserInfoAvatarClickListener avatarListener;

    AvatarChooserListener(UserInfoAvatarClickListener avatarListener) {
        this.avatarListener = avatarListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the gallery branch keeps this blank intent; the camera branch replaces it.
        Intent intent = new Intent();
        if (which == 0) {// 拍照
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The path is kept on the activity so the photo can be found once the camera returns
            // under request code 2.
            avatarListener.activity.avatarPath = avatarListener.activity.getCacheDir().getPath() + "/avatar/";
            avatarListener.activity.toast(avatarListener.activity.avatarPath);
            new File(avatarListener.activity.avatarPath).mkdirs();
            // Appending the current time in milliseconds gives each capture its own name,
            // avatar/<millis>.jpg under the cache directory.
            avatarListener.activity.avatarPath += System.currentTimeMillis() + ".jpg";
            // The camera app writes through the app's file provider, which alone can reach the cache.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(avatarListener.activity, "com.evberex.wine.fileprovider", new File(avatarListener.activity.avatarPath)));
            // Lets the camera app write to the content URI it was handed.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            avatarListener.activity.startActivityForResult(intent, 2);
        } else {// 相册
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Request code 3 marks a gallery pick, as opposed to 2 for a capture.
            avatarListener.activity.startActivityForResult(intent, 3);
        }
    }
}
