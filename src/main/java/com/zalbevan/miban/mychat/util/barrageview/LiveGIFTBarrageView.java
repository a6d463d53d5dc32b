/*
 * Shows gift barrages. One shared instance sets up a BarrageView with fixed options and an adapter
 * whose view holders fill gift_barrage_item_layout from GiftRespon items. initBarrageView must run
 * before setDataList, because setDataList hands items to the adapter that initBarrageView creates.
 * Each holder uses the shared context to load the avatar and gift images with Glide. destroy
 * clears that context and drops the shared instance, so the next getDefault builds a new object.
 */
package com.zalbevan.miban.mychat.util.barrageview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.bean.GiftRespon;
import com.zalbevan.miban.mychat.util.barrageview.adapter.BarrageAdapter;
import com.zalbevan.miban.mychat.util.barrageview.ui.BarrageView;

import java.util.List;

public class LiveGIFTBarrageView {
    private Context mContext;

    private BarrageAdapter<GiftRespon> mAdapter;

    private static LiveGIFTBarrageView singleBarrageView;

    /**
     * The outer null test skips locking once the instance exists. The inner test, made under the
     * class lock, stops two racing threads from both building one.
     */
    public static LiveGIFTBarrageView getDefault() {
        if (singleBarrageView == null) {
            synchronized (LiveGIFTBarrageView.class) {
                if (singleBarrageView == null) {
                    singleBarrageView = new LiveGIFTBarrageView();
                }
            }
        }
        return singleBarrageView;
    }

    public void initBarrageView(Context context, BarrageView barrageView,
                                final OnClickListener onClickListener) {
        this.mContext = context;
        barrageView.setOptions(new BarrageView.Options()
                .setGravity(BarrageView.GRAVITY_MIDDLE)
                .setInterval(5000L)
                .setSpeed(2000, 29)
                .setModel(BarrageView.MODEL_RANDOM)
                .setRepeat(1)
                .setAnimationDuration(5000)
                .setClick(false));
        // The adapter starts with a null list, and items arrive later through setDataList. Every
        // item uses the same layout, so the type argument is not consulted.
        barrageView.setAdapter(mAdapter = new BarrageAdapter<GiftRespon>(null, this.mContext) {

            @Override
            public BarrageViewHolder<GiftRespon> onCreateViewHolder(View itemView, int type) {
                return new ViewHolder(itemView);
            }

            @Override
            public int getItemLayout(GiftRespon giftRespon) {
                return R.layout.gift_barrage_item_layout;
            }
        });
    }

    /**
     * Appends to the adapter built by initBarrageView. Called earlier, mAdapter is null and this
     * throws NullPointerException.
     */
    public void setDataList(List<GiftRespon> dataList) {
        mAdapter.addList(dataList);
    }

    /**
     * Unlike the other barrage helpers, this one also clears the static instance. A later
     * getDefault then returns a new object whose adapter stays unset until initBarrageView runs
     * again.
     */
    public void destroy() {
        this.mContext = null;
        if (singleBarrageView != null) {
            singleBarrageView = null;
        }
    }

    class ViewHolder extends BarrageAdapter.BarrageViewHolder<GiftRespon> {

        private TextView num_tv;
        private TextView name;
        private ImageView image;
        private ImageView image_gift;


        ViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.image);
            this.image_gift = (ImageView) itemView.findViewById(R.id.image_gift);
            this.num_tv = (TextView) itemView.findViewById(R.id.num_tv);
            this.name = (TextView) itemView.findViewById(R.id.name);
        }

        @Override
        protected void onBind(GiftRespon barrageRespon) {


            // The signature is the current time, so each bind gets a new cache key and Glide does
            // not reuse an earlier cached result. The tupian drawable covers loading, null sources
            // and failures.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.tupian)
                    .fallback(R.drawable.tupian)
                    .error(R.drawable.tupian)
                    .signature(new ObjectKey(System.currentTimeMillis()));  // 签名

            // The context must be an Activity, or the cast throws ClassCastException. Image
            // loading is skipped after destroy or while the Activity is finishing, but the text
            // fields below are still set.
            if (mContext != null && !((Activity) mContext).isDestroyed() && !((Activity) mContext).isFinishing()) {
                Glide.with(mContext)
                        .load(barrageRespon.getAvatar())
                        .apply(RequestOptions.circleCropTransform())
                        .apply(requestOptions)
                        .into(this.image);
                Glide.with(mContext)
                        .load(barrageRespon.getGiftImag())
                        .apply(RequestOptions.circleCropTransform())
                        .apply(requestOptions)
                        .into(this.image_gift);
            }
            // For example, a count of 3 shows as "*3个".
            this.num_tv.setText("*" + barrageRespon.getGiftINum() + "个");
            this.name.setText(barrageRespon.getGiftNickname());

        }
    }

    List<GiftRespon> GiftResponList;


    public interface OnClickListener {
        void onCustomItemClick(GiftRespon giftRespon);
    }
}
