// Stand-in for the not-served BaseRecyclerViewAdapterHelper 2.x library: called members only.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
