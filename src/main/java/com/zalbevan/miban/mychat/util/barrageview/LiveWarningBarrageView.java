/*
 * Shows warning text barrages from a list supplied at setup. initBarrageView copies the list,
 * configures the BarrageView, installs an adapter that inflates item_trtcwarning_layout and fills
 * warning_tv with each item's content, then adds the copy. getDefault hands out one shared
 * instance, and destroy keeps that instance but drops its context and adapter.
 */
package com.zalbevan.miban.mychat.util.barrageview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.bean.WarningRespon;
import com.zalbevan.miban.mychat.util.barrageview.adapter.BarrageAdapter;
import com.zalbevan.miban.mychat.util.barrageview.ui.BarrageView;

import java.util.LinkedList;
import java.util.List;

public class LiveWarningBarrageView {
    private Context mContext;


    private BarrageAdapter<WarningRespon> mAdapter;

    private static LiveWarningBarrageView singleBarrageView;

    public static LiveWarningBarrageView getDefault() {
        if (singleBarrageView == null) {
            synchronized (LiveWarningBarrageView.class) {
                if (singleBarrageView == null) {
                    singleBarrageView = new LiveWarningBarrageView();
                }
            }
        }
        return singleBarrageView;
    }

    public void initBarrageView(Context context, BarrageView barrageView, List<WarningRespon> warningResponList,
                                final OnClickListener onClickListener) {
        this.mContext = context;
        this.WarningResponList = warningResponList;

        // The list must not be null. Because i stays below size, i % size equals i, so tempList is
        // an in-order copy. An empty list skips the loop, so the modulo never divides by zero.
        int size = WarningResponList.size();

        List<WarningRespon> tempList = new LinkedList<>();
        for (int i = 0; i < WarningResponList.size(); i++) {
            tempList.add(WarningResponList.get(i % size));
        }
        // Speed and animation duration are larger here (10000 and 20000) than in the gift barrage
        // (2000 and 5000).
        barrageView.setOptions(new BarrageView.Options()
                .setGravity(BarrageView.GRAVITY_MIDDLE)
                .setInterval(5000L)
                .setSpeed(10000, 29)
                .setModel(BarrageView.MODEL_RANDOM)
                .setRepeat(1)
                .setAnimationDuration(20000)
                .setClick(false));
        barrageView.setAdapter(mAdapter = new BarrageAdapter<WarningRespon>(null, this.mContext) {

            @Override
            public BarrageViewHolder<WarningRespon> onCreateViewHolder(View itemView, int type) {
                return new ViewHolder(itemView);
            }

            @Override
            public int getItemLayout(WarningRespon barrageRespon) {
                return R.layout.item_trtcwarning_layout;
            }
        });
        // Items are added only here, and this class has no other method that adds them. Showing
        // new warnings therefore takes another initBarrageView call.
        mAdapter.addList(tempList);
    }

    /**
     * Leaves the shared instance in place, so getDefault keeps returning this object, but drops
     * the context and adapter.
     */
    public void destroy() {
        mContext = null;
        mAdapter = null;
    }

    class ViewHolder extends BarrageAdapter.BarrageViewHolder<WarningRespon> {

        private TextView mContent;

        ViewHolder(View itemView) {
            super(itemView);
            this.mContent = (TextView) itemView.findViewById(R.id.warning_tv);
        }

        @Override
        protected void onBind(WarningRespon barrageRespon) {
            mContent.setText(barrageRespon.getContent());
        }
    }

    List<WarningRespon> WarningResponList;


    public interface OnClickListener {
        void onCustomItemClick(WarningRespon WarningRespon);
    }
}
