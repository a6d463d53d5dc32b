// Stand-in for the not-served page-menu module: called members only.
package com.tencent.pagemenu.holder;

import android.view.View;

public interface PageMenuViewHolderCreator<T> {
    AbstractHolder<T> createHolder(View itemView);

    int getLayoutId();
}
