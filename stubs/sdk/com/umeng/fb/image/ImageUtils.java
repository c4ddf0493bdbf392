// Stand-in for the Umeng feedback image helper the app's ImageCompressor extends (outside SDK, no
// registry serves it; the SDK's own name for it is not known, this one is chosen). The app's
// subclass does the work (compressing, and the canCompress check), so the base has no members.
package com.umeng.fb.image;

public class ImageUtils {
}
