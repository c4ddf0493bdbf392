package com.evberex.wine.util;

import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 图片显示工具
 */
public class ImageUtils {

    /**
     * Shows the image at url in the view at the given width, with a height that keeps the image's
     * aspect ratio once it is loaded.
     */
    public static void setImageFitWidth(SimpleDraweeView view, String url, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
        }
        view.setAdjustViewBounds(true);
        if (!StringUtils.isEmpty(url)) {
            view.setImageURI(Uri.parse(url));
        }
    }
}
