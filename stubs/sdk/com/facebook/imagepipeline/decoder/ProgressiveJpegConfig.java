// Stand-in for Fresco's ProgressiveJpegConfig (outside SDK, no registry serves it): only the type
// the app's config passes to the pipeline builder; the stand-in pipeline decodes whole images, so
// it has no members here.
package com.facebook.imagepipeline.decoder;

public interface ProgressiveJpegConfig {
}
