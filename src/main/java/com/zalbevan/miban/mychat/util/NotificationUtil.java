/*
 * Reports whether the user allows this app's notifications, asking NotificationManagerCompat,
 * which also covers older platform versions.
 */
package com.zalbevan.miban.mychat.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限状态。
 */
public class NotificationUtil {

    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
