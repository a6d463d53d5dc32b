// Stand-in for the not-served EasyFloat 1.x library: called members only.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
