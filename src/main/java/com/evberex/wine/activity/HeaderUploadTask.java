/*
 * Uploads a new avatar off the main thread in three steps: fetch upload signature parameters,
 * upload the image file with them, then send the account server the uploaded file name. Success
 * updates the stored avatar, sets avatarChanged and broadcasts a profile change. The UI-thread
 * handler then refreshes the profile or shows an upload error. The image path is the first execute
 * argument.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.upyun.UpYunSignatureFetcher;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task for uploading header
 */
class HeaderUploadTask extends AsyncTask<String, Void, Boolean> {
    final UserInfoActivity activity;

    HeaderUploadTask(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Holds the path of the image last passed to uploadHeader.
     */
    String imagePath = null;

    protected Boolean uploadHeader(String... params) {
        this.imagePath = params[0];
        // 1. 申请上传签名
        if (params.length > 0) {
            Map<String, String> signature = UpYunSignatureFetcher.getSignatureParams(activity);
            // 2. 上传头像
            String filePath = UpYunSignatureFetcher.sign(signature, params[0]);
            // A null from sign means the upload failed, and the task returns false without
            // contacting the account server.
            if (filePath != null) {
                // 3. 上传头像成功，将文件名发送到服务器
                String headerPath = signature.get("filename");
                Map<String, String> post = new TreeMap<>();
                post.put("header", headerPath);
                String response = HttpUtils.post(activity, "https://m.winestore.example/account/setHeader.do", post);
                if (response != null) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // compareTo returns 0 only for an exact "ok" match.
                        int i = json.getString("state").compareTo("ok");
                        if (i == 0) {
                            activity.avatarChanged = true;
                            // The locally saved avatar is the server's "header" field under
                            // "data", not the local file path.
                            activity.user.setAvatar(json.getJSONObject("data").getString("header"));
                            activity.user.saveToPreferences(activity);

                            Intent intent = new Intent("com.evberex.wine.profile_changed");
                            activity.sendBroadcast(intent);

                            return true;
                        }
                    } catch (JSONException e) {
                        // A reply missing "state", "data" or "data.header" is logged here and
                        // reported as failure.
                        e.printStackTrace();
                    }
                }

                return false;
            }
        }
        return false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.uploading_logo));
    }

    /**
     * Handles upload result
     *
     * @param result result boolean
     */
    protected void handleResult(Boolean result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();

        // result is never null here, since uploadHeader always returns true or false.
        if (result) {
            activity.refreshUserInfo();
        } else {
            activity.toast(R.string.error_uploading_logo);
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return uploadHeader(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }
}
