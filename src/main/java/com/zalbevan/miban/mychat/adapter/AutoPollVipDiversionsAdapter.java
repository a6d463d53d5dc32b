/*
 * Feeds a RecyclerView a row list with no end by reporting Integer.MAX_VALUE items and wrapping
 * each position back into the string list, so the same texts repeat as it scrolls.
 */
package com.zalbevan.miban.mychat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevan.miban.mychat.R;

import java.util.List;

public class AutoPollVipDiversionsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Held by reference, so edits made by the caller show up the next time a row is bound.
     */
    private final List<String> mData;
    private final Context mContext;

    public AutoPollVipDiversionsAdapter(Context mContext, List<String> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_diversions_item, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * The position wraps with a modulo: with three strings, position 5 gives 5 % 3 = 2, the third
     * string. mData must not be empty, or the modulo throws ArithmeticException.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position) {
        // 为数据加上无限大的量，无限复用数据
        helper.setText(R.id.diversions_tv, mData.get(position % mData.size()));
    }

    @Override
    public int getItemCount() {
        // 把list的大小设置为无限大
        return Integer.MAX_VALUE;
    }
}
