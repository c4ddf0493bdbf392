/*
 * Logs an avatar tap and shows a two-item action sheet, camera first and album second, whose
 * choice AvatarChooserListener handles. Back or a tap outside dismisses it without a choice.
 */
package com.evberex.wine.activity;

import android.view.View;

/**
 * Avatar click listener
 */
class UserInfoAvatarClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoAvatarClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_UserInfo_Avatar", "个人资料页头像点击");

        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(activity).setItems(new String[]{"拍照", "相册"}, new AvatarChooserListener(UserInfoAvatarClickListener.this)).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
