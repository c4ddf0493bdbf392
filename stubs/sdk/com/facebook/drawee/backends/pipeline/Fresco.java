// Stand-in for Fresco's entry class (outside SDK, no registry serves it): sets up the stand-in
// image pipeline and hands out the pipeline and the controller builder SimpleDraweeView uses.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

public class Fresco {

    public static void initialize(Context context, ImagePipelineConfig config) {
        ImagePipelineFactory.initialize(config != null ? config : ImagePipelineConfig.newBuilder(context).build());
    }

    public static ImagePipeline getImagePipeline() {
        return ImagePipelineFactory.getInstance().getImagePipeline();
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
