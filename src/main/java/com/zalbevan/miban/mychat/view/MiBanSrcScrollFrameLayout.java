/*
 * Adds no behaviour to FrameLayout. Its three constructors pass straight to the parent, so it can
 * be built in code or inflated from XML, with or without a default style.
 */
package com.zalbevan.miban.mychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 登录页背景容器（只用到显示/隐藏）。
 */
public class MiBanSrcScrollFrameLayout extends FrameLayout {

    public MiBanSrcScrollFrameLayout(Context context) {
        super(context);
    }

    public MiBanSrcScrollFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiBanSrcScrollFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
