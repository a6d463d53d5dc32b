/*
 * Returns the display width in pixels from the context's resources; BarrageView uses it as the
 * start X before it has a width of its own.
 */
package com.tencent.trtchttp.easybarrage;

import android.content.Context;

/**
 * 弹幕工具
 */
public class BarrageTools {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
