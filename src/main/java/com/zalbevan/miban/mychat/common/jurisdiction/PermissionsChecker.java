/*
 * Reports whether any of a set of runtime permissions is still denied. It checks against the
 * application context taken at construction, so a checker kept past an activity does not keep that
 * activity reachable.
 */
package com.zalbevan.miban.mychat.common.jurisdiction;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 检查运行时权限是否已授予。
 */
public class PermissionsChecker {

    private final Context mContext;

    public PermissionsChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    //缺少任意一个权限即返回 true；null 或空数组视为不缺
    public boolean lacksPermissions(String... permissions) {
        if (permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            // Stops at the first denied permission, so for ("a", "b") with "a" denied, "b" is
            // never checked.
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
