package com.zalbevan.miban.mychat.util.barrageview.adapter;

/**
 * Tap on a barrage item (only when the BarrageView options allow clicks).
 */
public interface AdapterListener<T> {
    void onItemClick(BarrageAdapter.BarrageViewHolder<T> holder, T item);
}
