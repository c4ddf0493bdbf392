/*
 * Runs ImageCompressor.compressToFile off the main thread and reports success to the caller's
 * Handler. On success the Handler receives a Message whose obj is the path given to the
 * constructor; on failure no message is sent at all.
 */
package com.evberex.wine.activity;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

final class ImageCompressTask extends AsyncTask<Void, Void, Boolean> {
    final private Context activity;
    final private Uri uri;
    final private String path;
    final private Handler handler;

    ImageCompressTask(Context activity, Uri uri, String path, Handler handler) {
        this.activity = activity;
        this.uri = uri;
        this.path = path;
        this.handler = handler;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return compressInBackground(voids);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onCompressDone(aBoolean);
    }

    protected Boolean compressInBackground(Void... args) {
        // Runs on a worker thread, so decoding and file writing never block the UI.
        final Boolean result = ImageCompressor.compressToFile(activity, uri, path);
        return result;
    }

    protected void onCompressDone(Boolean result) {
        super.onPostExecute(result);
        // Unboxes the Boolean; compressToFile returns a primitive, so the value cannot be null
        // here.
        if (result) {
            Message message = new Message();
            // This is the path passed in; compressToFile writes to a file whose path is derived
            // from it, so the receiver must derive that path itself.
            message.obj = path;
            handler.sendMessage(message);
        }
    }
}
