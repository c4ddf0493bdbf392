// Stand-in for the Umeng feedback helper that names the local file of an image reply (outside
// SDK, no registry serves it; the SDK's own name for it is not known, this one is chosen): image
// replies are kept as <files dir>/umeng_fb_images/<reply id>.jpg.
package com.umeng.fb.util;

import android.content.Context;

import java.io.File;

public class ImagePathUtils {

    public static String getImagePathByReplyId(Context context, String replyId) {
        File dir = new File(context.getFilesDir(), "umeng_fb_images");
        dir.mkdirs();
        return new File(dir, replyId + ".jpg").getPath();
    }
}
