// Stand-in for Fresco's ResizeOptions (outside SDK, no registry serves it): the size a request's
// image is downsampled to when decoded.
package com.facebook.imagepipeline.common;

public class ResizeOptions {
    public final int width;
    public final int height;

    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
