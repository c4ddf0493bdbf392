package com.evberex.wine.view.image;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * ImageView that shows the image at a URI (http(s), file, content or a plain file path), decoded
 * in the background and scaled down to about the screen size.
 */
public class UriImageView extends ImageView {
    String uri;

    public UriImageView(Context context) {
        super(context);
    }

    public void setImageUri(String uri) {
        this.uri = uri;
        setImageDrawable(null);
        new UriLoadTask(this, uri).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
