// Stand-in for the not-served FlowLayout (com.zhy.view.flowlayout) library: called members only.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Positions shown selected when the tags are (re)built. */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    void setOnDataChanged(Runnable listener) {
        onDataChanged = listener;
    }
}
