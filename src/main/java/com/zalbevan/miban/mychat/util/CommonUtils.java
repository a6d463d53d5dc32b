/*
 * Loads avatars and images with Glide, but only after checking that the context can still host a
 * load. Default avatars are chosen from the user's sex in Config.sex, and level badges are set as
 * TextView backgrounds.
 */
package com.zalbevan.miban.mychat.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;

/**
 * 头像加载与等级角标。tupian1 是女性默认头像，tupian 是男性默认头像。
 */
public class CommonUtils {

    //别人的头像：男用户（sex "0"）看到的是主播
    public static void showImage(Context context, String url, ImageView imageView) {
        // A viewer with sex "0" gets tupian1 as the fallback for others and tupian for themselves.
        // Any other value, including null, swaps the two.
        int placeholder = "0".equals(Config.sex) ? R.drawable.tupian1 : R.drawable.tupian;
        load(context, url, imageView, placeholder);
    }

    //自己的头像
    public static void showMyImage(Context context, String url, ImageView imageView) {
        int placeholder = "0".equals(Config.sex) ? R.drawable.tupian : R.drawable.tupian1;
        load(context, url, imageView, placeholder);
    }

    //本地图片（如刚选的照片路径）
    public static void loadImage(Context context, String path, ImageView imageView) {
        // Skips silently and leaves the view unchanged.
        if (!canLoad(context)) {
            return;
        }
        // centerCrop fills the view and cuts off whatever overflows.
        Glide.with(context).load(path).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    /**
     * 等级角标：男用户看主播用 zbdj1-4，主播看男用户用 yhdj1-4；1..4 以外按 4 级显示。
     */
    public static void setLevel(int type, TextView textView) {
        // "0" selects the zbdj badge set; any other value, including null, selects the yhdj set.
        boolean anchor = "0".equals(Config.sex);
        int res;
        switch (type) {
            case 1:
                res = anchor ? R.mipmap.zbdj1 : R.mipmap.yhdj1;
                break;
            case 2:
                res = anchor ? R.mipmap.zbdj2 : R.mipmap.yhdj2;
                break;
            case 3:
                res = anchor ? R.mipmap.zbdj3 : R.mipmap.yhdj3;
                break;
            default:
                res = anchor ? R.mipmap.zbdj4 : R.mipmap.yhdj4;
                break;
        }
        textView.setBackgroundResource(res);
    }

    private static void load(Context context, String url, ImageView imageView, int placeholder) {
        if (!canLoad(context)) {
            return;
        }
        // One drawable serves as placeholder, error and fallback, so a null url and a failed load
        // look the same as a load in progress.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    //Glide 拒绝为已销毁的 Activity 加载
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        // Only an Activity can be finishing or destroyed; other contexts, such as the application,
        // always pass.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
