/*
 * A ProgressBar subclass that adds no behavior; each constructor forwards to the matching super
 * constructor, so layout XML can inflate it with or without a default style attribute.
 */
package com.zalbevan.miban.mychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 魅力等级进度条。
 */
public class MiBanLevelProgressBar extends ProgressBar {

    public MiBanLevelProgressBar(Context context) {
        super(context);
    }

    public MiBanLevelProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiBanLevelProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
