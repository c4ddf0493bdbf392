// Stand-in for Fresco's PipelineDraweeControllerBuilder (outside SDK, no registry serves it):
// builds the controller that tells a SimpleDraweeView which image request to load.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {
    private ImageRequest imageRequest;

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setImageRequest(Object imageRequest) {
        this.imageRequest = (ImageRequest) imageRequest;
        return this;
    }

    /** The old controller is only reused by real Fresco; a new one is always built here. */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        return this;
    }

    public AbstractDraweeController build() {
        return new PipelineController(imageRequest);
    }

    private static final class PipelineController extends AbstractDraweeController {
        PipelineController(ImageRequest request) {
            super(request);
        }
    }
}
