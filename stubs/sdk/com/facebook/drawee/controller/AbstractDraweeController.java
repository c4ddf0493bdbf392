// Stand-in for Fresco's AbstractDraweeController (outside SDK, no registry serves it): a
// controller that holds the image request its SimpleDraweeView loads.
package com.facebook.drawee.controller;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public abstract class AbstractDraweeController implements DraweeController {
    private final ImageRequest imageRequest;

    protected AbstractDraweeController(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
    }

    public ImageRequest getImageRequest() {
        return imageRequest;
    }
}
