/*
 * Generic RecyclerView adapter that keeps the list as given. onCreateViewHolder records the parent
 * and its context before calling onCreateHolder, and onBindViewHolder passes the item at each
 * position to onHolder.
 */
package com.zalbevan.miban.mychat.thirdparty.vidospage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类在 onCreateHolder 里用 getViewByRes 加载条目布局，在 onHolder 里绑定数据。
 */
public abstract class BaseRecAdapter<T, K extends BaseRecViewHolder> extends RecyclerView.Adapter<K> {

    protected Context context;
    private final List<T> mData;
    private ViewGroup mParent;

    public BaseRecAdapter(List<T> list) {
        // A null list is replaced by an empty one, so getItemCount returns 0 instead of failing.
        mData = list == null ? new ArrayList<T>() : list;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // Recorded here so that getViewByRes, when called from onCreateHolder, has a context and a
        // parent.
        context = parent.getContext();
        mParent = parent;
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        onHolder(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the adapter's own list, so edits change what it shows; RecyclerView still needs a
     * notify call to redraw.
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * 按 RecyclerView 的布局参数加载条目布局（不添加到父布局）
     */
    public View getViewByRes(int res) {
        return LayoutInflater.from(context).inflate(res, mParent, false);
    }

    public abstract K onCreateHolder();

    public abstract void onHolder(K holder, T bean, int position);
}
