/*
 * Thin wrappers over android.util.Log at the info, warn and error levels.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.utils;

import android.util.Log;

/**
 * IM / 推送相关日志
 */
public class DemoLog {

    public static void i(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log; the warn
        // and error wrappers do the same.
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
