package com.zalbevan.miban.mychat.util.barrageview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevan.miban.mychat.util.barrageview.model.DataSource;
import com.zalbevan.miban.mychat.util.barrageview.ui.BarrageView;

import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Feeds a BarrageView: items added with addList wait in a queue; the view takes them one at a time,
 * and each gets a view inflated from getItemLayout and bound by its holder's onBind.
 */
public abstract class BarrageAdapter<T extends DataSource> {

    protected Context mContext;
    private AdapterListener<T> mAdapterListener;
    private BarrageView mBarrageView;
    private final LinkedList<T> mQueue = new LinkedList<>();
    private final Map<T, Integer> mShownCount = new IdentityHashMap<>();

    public BarrageAdapter(AdapterListener<T> listener, Context context) {
        mAdapterListener = listener;
        mContext = context;
    }

    public abstract BarrageViewHolder<T> onCreateViewHolder(View root, int type);

    public abstract int getItemLayout(T t);

    public void setAdapterListener(AdapterListener<T> adapterListener) {
        mAdapterListener = adapterListener;
    }

    public void addList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mQueue.addAll(list);
        if (mBarrageView != null) {
            mBarrageView.start();
        }
    }

    /**
     * Called by BarrageView.setAdapter.
     */
    public void attach(BarrageView barrageView) {
        mBarrageView = barrageView;
        if (!mQueue.isEmpty()) {
            barrageView.start();
        }
    }

    /**
     * Next item to show, or null when the queue is empty. With repeat > 0 an item is queued again
     * until it has been shown repeat times; repeat < 0 repeats for ever.
     */
    public T next(int repeat) {
        T item = mQueue.poll();
        if (item == null) {
            return null;
        }
        Integer count = mShownCount.get(item);
        int shown = count == null ? 1 : count + 1;
        if (repeat < 0 || shown < repeat) {
            mShownCount.put(item, shown);
            mQueue.add(item);
        } else {
            mShownCount.remove(item);
        }
        return item;
    }

    /**
     * Inflates and binds the view for one item; with clickable set, a tap goes to the listener.
     */
    public View createItemView(final T item, ViewGroup parent, boolean clickable) {
        View root = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(item), parent, false);
        final BarrageViewHolder<T> holder = onCreateViewHolder(root, item.getType());
        holder.bind(item);
        if (clickable) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapterListener != null) {
                        mAdapterListener.onItemClick(holder, item);
                    }
                }
            });
        }
        return root;
    }

    public abstract static class BarrageViewHolder<T> {
        public View itemView;
        private T mItem;

        public BarrageViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public T getItem() {
            return mItem;
        }

        void bind(T item) {
            mItem = item;
            onBind(item);
        }

        protected abstract void onBind(T data);
    }
}
