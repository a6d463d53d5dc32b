/*
 * Shows chat barrages made of an avatar plus nickname and content, and forwards taps to the
 * caller's OnClickListener through an adapter listener. initBarrageView sets top gravity, turns
 * clicks on and uses 14000 for both interval and animation duration. It then installs an adapter
 * that inflates item_barrage_normal. setDataList appends items to that adapter and must come after
 * it. The holder picks its avatar fallback images from Config.sex, and loads images only while the
 * shared context's Activity is still alive.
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
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.BarrageRespon;
import com.zalbevan.miban.mychat.util.barrageview.adapter.AdapterListener;
import com.zalbevan.miban.mychat.util.barrageview.adapter.BarrageAdapter;
import com.zalbevan.miban.mychat.util.barrageview.ui.BarrageView;

import java.util.List;

public class SingleChatBarrageView {
    private Context mContext;

    private BarrageAdapter<BarrageRespon> mAdapter;

    private static SingleChatBarrageView singleBarrageView;

    /**
     * The outer null test avoids locking once the instance exists. The inner test, made under the
     * class lock, keeps racing threads from building two instances.
     */
    public static SingleChatBarrageView getDefault() {
        if (singleBarrageView == null) {
            synchronized (SingleChatBarrageView.class) {
                if (singleBarrageView == null) {
                    singleBarrageView = new SingleChatBarrageView();
                }
            }
        }
        return singleBarrageView;
    }

    public void initBarrageView(Context context, BarrageView barrageView, List<BarrageRespon> barrageResponList,
                                final OnClickListener onClickListener) {
        this.mContext = context;
        barrageView.setOptions(new BarrageView.Options()
                .setGravity(BarrageView.GRAVITY_TOP)
                .setInterval(14000L)
                .setSpeed(200, 29)
                .setModel(BarrageView.MODEL_RANDOM)
                .setRepeat(1)
                .setAnimationDuration(14000)
                .setClick(true));
        barrageView.setAdapter(mAdapter = new BarrageAdapter<BarrageRespon>(null, this.mContext) {

            @Override
            public BarrageViewHolder<BarrageRespon> onCreateViewHolder(View itemView, int type) {
                return new ViewHolder(itemView);
            }

            @Override
            public int getItemLayout(BarrageRespon barrageRespon) {
                return R.layout.item_barrage_normal;
            }
        });

        // Forwards the item the adapter reports to the caller's listener. With a null listener,
        // taps are dropped.
        mAdapter.setAdapterListener(new AdapterListener<BarrageRespon>() {
            @Override
            public void onItemClick(BarrageAdapter.BarrageViewHolder<BarrageRespon> holder, BarrageRespon barrageRespon) {
                if (onClickListener != null) {
                    onClickListener.onCustomItemClick(barrageRespon);
                }
            }
        });
    }

    /**
     * Appends to the adapter. This throws NullPointerException before initBarrageView or after
     * destroy, when mAdapter is null.
     */
    public void setDataList(List<BarrageRespon> dataList) {
        mAdapter.addList(dataList);
    }

    /**
     * Keeps the shared instance, so getDefault returns this same object afterwards, but drops the
     * context and adapter.
     */
    public void destroy() {
        mContext = null;
        mAdapter = null;
    }

    class ViewHolder extends BarrageAdapter.BarrageViewHolder<BarrageRespon> {

        private ImageView mHeadView;
        private TextView mContent;


        ViewHolder(View itemView) {
            super(itemView);
            this.mHeadView = (ImageView) itemView.findViewById(R.id.image);
            this.mContent = (TextView) itemView.findViewById(R.id.content);
        }

        @Override
        protected void onBind(BarrageRespon barrageRespon) {

            final RequestOptions requestOptions;
            // Config.sex must not be null, or equals throws NullPointerException. When it is "0"
            // the fallback and error image is tupian1, otherwise tupian. The placeholder is white
            // either way, and the time-based signature gives each bind a fresh cache key.
            if (Config.sex.equals("0")) {
                requestOptions = new RequestOptions()
                        .placeholder(R.color.white)
                        .fallback(R.drawable.tupian1)
                        .error(R.drawable.tupian1)
                        .signature(new ObjectKey(System.currentTimeMillis()));  // 签名
            } else {
                requestOptions = new RequestOptions()
                        .placeholder(R.color.white)
                        .fallback(R.drawable.tupian)
                        .error(R.drawable.tupian)
                        .signature(new ObjectKey(System.currentTimeMillis()));  // 签名
            }
            // The context must be an Activity for the cast to succeed. Avatar loading is skipped
            // after destroy or while the Activity is finishing or destroyed, but the text below is
            // still set.
            if (mContext != null && !((Activity) mContext).isDestroyed() && !((Activity) mContext).isFinishing()) {
                Glide.with(mContext)
                        .load(barrageRespon.getAvatar())
                        .apply(RequestOptions.circleCropTransform())
                        .apply(requestOptions)
                        .into(mHeadView);
            }

            // Nickname and content are joined by one space. For example, "Ann" and "hi" give "Ann
            // hi".
            mContent.setText(barrageRespon.getNickname() + " " + barrageRespon.getContent());
        }
    }


    public interface OnClickListener {
        void onCustomItemClick(BarrageRespon barrageRespon);
    }
}
