// Stand-in for TUIKit-live's GlideEngine (customised fork, not served): loads an image with Glide.
package com.tencent.qcloud.tim.tuikit.live.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideEngine {

    /** radius: corner radius in pixels, 0 for square corners. */
    public static void loadImage(ImageView imageView, String url, int placeholderRes, int radius) {
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(placeholderRes);
        if (radius > 0) {
            options = options.transform(new RoundedCorners(radius));
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }
}
