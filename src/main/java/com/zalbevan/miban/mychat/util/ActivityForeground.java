/*
 * Reports whether a context is the exact Activity at the top of the stack and is not finishing.
 */
package com.zalbevan.miban.mychat.util;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 判断给定界面是否就是当前最上层、且未在关闭的界面。
 */
public class ActivityForeground {

    public static boolean isForeground(Context context) {
        Activity top = ActivityUtils.getTopActivity();
        // Compares references, so an application or service context always gives false.
        return top != null && top == context && !top.isFinishing();
    }
}
