/*
 * Shows chat barrages made of an avatar and text, and forwards taps to the caller. initBarrageView
 * sets top gravity with clicks enabled, installs an adapter using item_barrage_normal, and
 * registers an adapter listener that passes each tapped BarrageRespon to the given
 * OnClickListener. Items are added through setBarrageResponList, which needs initBarrageView to
 * have run first. destroy keeps the shared instance but drops its context and adapter, so adding
 * items fails until initBarrageView runs again.
 */
package com.zalbevan.miban.mychat.util.barrageview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.bean.BarrageRespon;
import com.zalbevan.miban.mychat.util.barrageview.adapter.AdapterListener;
import com.zalbevan.miban.mychat.util.barrageview.adapter.BarrageAdapter;
import com.zalbevan.miban.mychat.util.barrageview.ui.BarrageView;

import java.util.List;

public class SingleBarrageView {
    private Context mContext;


    private BarrageAdapter<BarrageRespon> mAdapter;

    private static SingleBarrageView singleBarrageView;

    public static SingleBarrageView getDefault() {
        if (singleBarrageView == null) {
            synchronized (SingleBarrageView.class) {
                if (singleBarrageView == null) {
                    singleBarrageView = new SingleBarrageView();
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
                .setInterval(5000L)
                .setSpeed(200, 29)
                .setModel(BarrageView.MODEL_RANDOM)
                .setRepeat(1)
                .setAnimationDuration(5000)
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

        // A null onClickListener is allowed, and taps are then ignored. The anonymous listener
        // captures it, so it stays in effect for as long as this adapter does.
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
     * Appends rather than replaces. mAdapter is null before initBarrageView and after destroy, and
     * this call then throws NullPointerException.
     */
    public void setBarrageResponList(List<BarrageRespon> barrageResponList) {
        mAdapter.addList(barrageResponList);
    }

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
            // Loads the avatar circle-cropped with Glide's default caching and no placeholder,
            // using the context stored by initBarrageView.
            Glide.with(mContext)
                    .load(barrageRespon.getAvatar())
                    .apply(RequestOptions.circleCropTransform())
                    .into(mHeadView);

            // For example, nickname "Ann" and content "hi" give "Ann hi".
            mContent.setText(barrageRespon.getNickname() + " " + barrageRespon.getContent());
        }
    }


    public interface OnClickListener {
        void onCustomItemClick(BarrageRespon barrageRespon);
    }
}
