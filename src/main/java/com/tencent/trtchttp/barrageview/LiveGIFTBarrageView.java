/*
 * Keeps a lazily created singleton that drives a gift barrage made of GiftRespon items.
 * initBarrageView must run first: it stores the context, sets timing options and installs the
 * adapter. setDataList queues entries into that adapter. Each row loads the sender's avatar and
 * the gift image through Glide, both circle-cropped, and shows the count and nickname. destroy
 * clears the context and the singleton, so the next getDefault() builds a fresh instance that
 * needs initialising again.
 */
package com.tencent.trtchttp.barrageview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.tencent.qcloud.tim.tuikit.live.R;
import com.zalbevan.miban.mychat.util.barrageview.adapter.BarrageAdapter;
import com.zalbevan.miban.mychat.util.barrageview.ui.BarrageView;

import java.util.List;

/**
 * 弹幕
 */

public class LiveGIFTBarrageView {

    /**
     * Set to null by destroy(), unlike the other two barrage helpers, which keep their singleton.
     */
    private static LiveGIFTBarrageView singleBarrageView;

    private BarrageAdapter<GiftRespon> mAdapter;
    List<GiftRespon> GiftResponList;

    private Context mContext;


    /**
     * 通过单例提供BarrageView
     */
    public static LiveGIFTBarrageView getDefault() {
        // The outer check avoids locking after creation. The inner check under the class lock
        // stops two threads from each building an instance.
        if (singleBarrageView == null) {
            synchronized (LiveGIFTBarrageView.class) {
                if (singleBarrageView == null) {
                    singleBarrageView = new LiveGIFTBarrageView();
                }
            }
        }
        return singleBarrageView;
    }

    public interface OnClickListener {

        void onCustomItemClick(GiftRespon translation);

    }

    /**
     * The context is later cast to Activity in onBind, so it must be an Activity or binding throws
     * ClassCastException.
     */
    public void initBarrageView(Context context, BarrageView barrageView, OnClickListener listener) {
        mContext = context;
        // Runs shorter than the warning barrages: first speed argument 2 * 1000 = 2000 ms and
        // animation duration 5000 ms, with the same 5000 ms interval.
        barrageView.setOptions(new BarrageView.Options().setGravity(BarrageView.GRAVITY_MIDDLE).setInterval(5000L).setSpeed(2 * 1000, 29).setModel(BarrageView.MODEL_RANDOM).setRepeat(1)
                .setAnimationDuration(5000).setClick(false));

        // mAdapter exists only after this assignment, and it is created with a null list that is
        // filled through setDataList.
        barrageView.setAdapter(mAdapter = new BarrageAdapter<GiftRespon>(null, mContext) {
            @Override
            public BarrageViewHolder<GiftRespon> onCreateViewHolder(View animView, int viewType) {
                return new ViewHolder(animView);
            }

            @Override
            public int getItemLayout(GiftRespon concernBean) {
                return R.layout.gift_barrage_item_layout;
            }
        });

    }

    /**
     * Must follow initBarrageView on the same instance. Otherwise mAdapter is null and addList
     * throws NullPointerException. Each call appends a batch.
     */
    public void setDataList(List<GiftRespon> GiftList) {
        mAdapter.addList(GiftList);
    }


    class ViewHolder extends BarrageAdapter.BarrageViewHolder<GiftRespon> {
        private ImageView image, image_gift;
        private TextView num_tv, name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            image_gift = itemView.findViewById(R.id.image_gift);
            num_tv = itemView.findViewById(R.id.num_tv);
            name = itemView.findViewById(R.id.name);
        }

        @Override
        protected void onBind(GiftRespon giftRespons) {

            // The same options serve as placeholder, fallback and error image for both loads. The
            // time-based signature gives every bind a new cache key.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.drawable.tupian)//占位图
                    .fallback(R.drawable.tupian)//url为空展示的图片
                    .error(R.drawable.tupian)//错误展示的图片
                    .signature(new ObjectKey(System.currentTimeMillis()));//签名，每次不同，不命中缓存
            // Glide loads are skipped once the context is null after destroy(), or when the
            // Activity is finishing or destroyed. The text fields below are still set.
            if (mContext != null && !((Activity) mContext).isDestroyed() && !((Activity) mContext).isFinishing()) {
                Glide.with(mContext)//头像
                        .load(giftRespons.getAvatar())
                        .apply(RequestOptions.circleCropTransform())
                        .apply(options)
                        .into(image);

                Glide.with(mContext)//礼物
                        .load(giftRespons.getGiftImag())
                        .apply(RequestOptions.circleCropTransform())
                        .apply(options)
                        .into(image_gift);

            }

            // For a count of 3 the label reads "*3个".
            num_tv.setText("*" + giftRespons.getGiftINum() + "个");
            name.setText(giftRespons.getGiftNickname());
        }
    }

    public void destroy() {

        mContext = null;

        // Clearing the static reference lets the next getDefault() create a new instance, which
        // needs initBarrageView before setDataList.
        if (singleBarrageView != null) {
            singleBarrageView = null;
        }
    }

}
