// Stand-in for Fresco's ImageRequest (outside SDK, no registry serves it): what to load (the
// source URI) and how big to decode it; built by ImageRequestBuilder.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {
    private final Uri sourceUri;
    private final ResizeOptions resizeOptions;

    ImageRequest(Uri sourceUri, ResizeOptions resizeOptions) {
        this.sourceUri = sourceUri;
        this.resizeOptions = resizeOptions;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public ResizeOptions getResizeOptions() {
        return resizeOptions;
    }

    /** How far the pipeline may go for an image; the stand-in always fetches fully. */
    public enum RequestLevel {
        FULL_FETCH
    }
}
