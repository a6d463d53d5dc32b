/*
 * Banner page holder for the MZBanner library. createView builds a full-size, centre-cropped
 * ImageView and keeps it, and onBind loads the picture URL into that same view with Glide.
 */
package com.zalbevan.miban.mychat.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 首页轮播的一页：一张铺满的图片，地址是 p_url。
 */
public class BannerViewHolder implements MZViewHolder<FriendsRespone.Picture> {

    /**
     * One view per holder instance; onBind relies on createView having already run.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, FriendsRespone.Picture data) {
        // The same default image shows while loading and after a failed load.
        Glide.with(context)
                .load(data.getP_url())
                .apply(new RequestOptions().placeholder(R.drawable.tupian).error(R.drawable.tupian))
                .into(mImageView);
    }
}
