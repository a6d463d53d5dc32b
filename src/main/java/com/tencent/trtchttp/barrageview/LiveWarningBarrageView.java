/*
 * Keeps a lazily created singleton that scrolls warning messages across a BarrageView.
 * initBarrageView stores the context and copies the given WarningRespon list. It then sets fixed
 * timing options and installs an adapter that inflates item_trtcwarning_layout and puts each
 * item's content into warning_tv, and finally queues the copy in one addList call. destroy clears
 * the context and adapter but keeps the singleton for reuse.
 */
package com.tencent.trtchttp.barrageview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.tuikit.live.R;
import com.zalbevan.miban.mychat.util.barrageview.adapter.BarrageAdapter;
import com.zalbevan.miban.mychat.bean.WarningRespon;
import com.zalbevan.miban.mychat.util.barrageview.ui.BarrageView;

import java.util.LinkedList;
import java.util.List;

/**
 * 弹幕
 */

public class LiveWarningBarrageView {

    /**
     * Shared instance that survives destroy(). A later initBarrageView reconfigures the same
     * object.
     */
    private static LiveWarningBarrageView singleBarrageView;

    private BarrageAdapter<WarningRespon> mAdapter;
    List<WarningRespon> WarningResponList;

    private Context mContext;

    /**
     * 通过单例提供BarrageView
     */
    public static LiveWarningBarrageView getDefault() {
        // The outer check avoids locking after creation. The inner check under the class lock
        // stops two threads from each creating an instance.
        if (singleBarrageView == null) {
            synchronized (LiveWarningBarrageView.class) {
                if (singleBarrageView == null) {
                    singleBarrageView = new LiveWarningBarrageView();
                }
            }
        }
        return singleBarrageView;
    }

    public interface OnClickListener {

        void onCustomItemClick(WarningRespon warningRespon);

    }

    public void initBarrageView(Context context, BarrageView barrageView, List<WarningRespon> respons, OnClickListener listener) {

        mContext = context;
        WarningResponList = respons;

        // An empty list gives how = 0. The loop body never runs, so the modulo is never evaluated.
        int how = WarningResponList.size();
        List<WarningRespon> mNewList = new LinkedList<>();

        for (int i = 0; i < WarningResponList.size(); i++) {
            // Since i stays below how, i % how is just i. Two warnings, for example, are copied as
            // items 0 and 1 in order.
            mNewList.add(WarningResponList.get(i % how));
        }

        // Duration 10 * 1000 * 2 = 20000 ms with a 5000 ms interval and repeat 1. These are the
        // same values GiftWinnerBarrageView uses.
        barrageView.setOptions(new BarrageView.Options().setGravity(BarrageView.GRAVITY_MIDDLE).setInterval(5000L).setSpeed(10 * 1000, 29).setModel(BarrageView.MODEL_RANDOM).setRepeat(1)
                .setAnimationDuration(10 * 1000 * 2).setClick(false));

        // The adapter is created with a null list and kept in mAdapter so that addList below can
        // reach it.
        barrageView.setAdapter(mAdapter = new BarrageAdapter<WarningRespon>(null, mContext) {
            @Override
            public BarrageViewHolder<WarningRespon> onCreateViewHolder(View animView, int viewType) {
                return new ViewHolder(animView);
            }

            @Override
            public int getItemLayout(WarningRespon concernBean) {
                return R.layout.item_trtcwarning_layout;
            }
        });

        mAdapter.addList(mNewList);
    }

    class ViewHolder extends BarrageAdapter.BarrageViewHolder<WarningRespon> {
        private TextView mContent;

        ViewHolder(View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.warning_tv);
        }

        @Override
        protected void onBind(WarningRespon warningRespon) {
            mContent.setText(warningRespon.getContent());
        }
    }

    /**
     * Only the context and adapter are dropped. The next initBarrageView builds a new adapter.
     */
    public void destroy() {
        mContext = null;
        mAdapter = null;
    }

}
