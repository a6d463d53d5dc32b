/*
 * A Dialog that only passes the given theme resource to the platform constructor.
 */
package com.zalbevan.miban.mychat.util;

import android.app.Dialog;
import android.content.Context;

/**
 * 带主题的普通对话框。
 */
public class Midialog extends Dialog {

    public Midialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
