/*
 * Sets the launcher badge count by calling the Huawei launcher's badge content provider with the
 * package, the launch activity class and the number. It does nothing on other brands, or when the
 * app has no launcher activity.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.thirdpush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zalbevan.miban.mychat.thirdparty.tim.utils.BrandUtil;
import com.zalbevan.miban.mychat.thirdparty.tim.utils.DemoLog;

/**
 * 华为桌面角标（未读数）。只在华为/荣耀桌面上生效，其他手机什么也不做。
 */
public class HUAWEIHmsMessageService {

    private static final String TAG = "HUAWEIHmsMessageService";
    private static final Uri BADGE_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    public static void updateBadge(Context context, int number) {
        if (!BrandUtil.isBrandHuawei()) {
            return;
        }
        // The badge is keyed by the launcher activity's class, so without a launch intent there is
        // nothing to badge.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", component.getClassName());
        extra.putInt("badgenumber", number);
        // The call throws on launchers that lack this provider. The failure is only logged, so
        // callers never see it.
        try {
            context.getContentResolver().call(BADGE_URI, "change_badge", null, extra);
        } catch (Exception e) {
            DemoLog.w(TAG, "huawei badge not set: " + e.getMessage());
        }
    }
}
