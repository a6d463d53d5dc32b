// Stand-in for the not-served FlowLayout (com.zhy.view.flowlayout) library: called members only.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of the adapter's tag views. A click toggles the tag's selection (shown through the
 * view's selected state) and then reaches the OnTagClickListener. The layout attribute max_select
 * (-1 = any) caps the selection: 1 moves it to the tapped tag, more leaves a full selection as it is.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private int mSelectedMax = -1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maxSelect = context.getResources().getIdentifier("max_select", "attr", context.getPackageName());
        if (attrs != null && maxSelect != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{maxSelect});
            mSelectedMax = a.getInt(0, -1);
            a.recycle();
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                changeAdapter();
            }
        });
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            // The tag view from the adapter is added and passed on directly here, whereas the
            // library's TagFlowLayout wraps each one in its own checkable container view and hands
            // that container to the click listener.
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            addView(tagView);
            if (preChecked.contains(i)) {
                tagView.setSelected(true);
                mSelectedView.add(i);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean select = !mSelectedView.contains(position);
                    if (select && mSelectedMax == 1 && mSelectedView.size() == 1) {
                        int old = mSelectedView.iterator().next();
                        getChildAt(old).setSelected(false);
                        mSelectedView.remove(old);
                    } else if (select && mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                        // When the selection is already full, this stub returns before the
                        // OnTagClickListener is called; the library's TagFlowLayout refuses the
                        // extra selection but still calls the listener for the click.
                        return;
                    }
                    v.setSelected(select);
                    if (select) {
                        mSelectedView.add(position);
                    } else {
                        mSelectedView.remove(position);
                    }
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }
}
