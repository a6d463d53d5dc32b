// Stand-in for the not-served page-menu module: called members only.
package com.tencent.pagemenu.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractHolder<T> {

    public AbstractHolder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int pos);
}
