// Stand-in for Fresco's ImageRequestBuilder (outside SDK, no registry serves it): builds an
// ImageRequest. The stand-in pipeline always fetches fully and decodes whole images, so the
// rotation, progressive, thumbnail-preview and request-level settings are accepted and not used.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {
    private final Uri sourceUri;
    private ResizeOptions resizeOptions;

    private ImageRequestBuilder(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setAutoRotateEnabled(boolean enabled) {
        return this;
    }

    public ImageRequestBuilder setProgressiveRenderingEnabled(boolean enabled) {
        return this;
    }

    public ImageRequestBuilder setLocalThumbnailPreviewsEnabled(boolean enabled) {
        return this;
    }

    public ImageRequestBuilder setLowestPermittedRequestLevel(ImageRequest.RequestLevel level) {
        return this;
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
        return this;
    }

    public ImageRequest build() {
        return new ImageRequest(sourceUri, resizeOptions);
    }
}
