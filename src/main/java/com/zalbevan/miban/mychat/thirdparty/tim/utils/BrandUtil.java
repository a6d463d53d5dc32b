/*
 * Matches Build.BRAND or Build.MANUFACTURER against fixed names, ignoring case; Honor devices
 * count as Huawei.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.utils;

import android.os.Build;

/**
 * 手机品牌判断，用于选择离线推送通道
 */
public class BrandUtil {

    public static boolean isBrandHuawei() {
        return isBrand("huawei") || isBrand("honor");
    }

    public static boolean isBrandVivo() {
        return isBrand("vivo");
    }

    private static boolean isBrand(String brand) {
        // Comparing from the literal side returns false rather than throwing when a Build field is
        // null.
        return brand.equalsIgnoreCase(Build.BRAND) || brand.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
