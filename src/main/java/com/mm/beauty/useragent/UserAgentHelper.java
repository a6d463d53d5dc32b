package com.mm.beauty.useragent;

import android.os.Build;
import android.text.TextUtils;

import com.galravan.beauty.CosmosBeautySDK;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * User agent helper.
 */
public class UserAgentHelper {

    /**
     * Format: CosmosBeauty/1.3.0/<versionName> Android/5000/<versionCode> (<model>; Android
     * <release>; Gapps <0|1>; <lang>_<country>; 1; <manufacturer>). Throws if the SDK init config
     * is not set.
     */
    public static String buildUserAgent() {
        if (CosmosBeautySDK.INSTANCE.getInitConfig() == null) {
            throw new IllegalArgumentException("need call BeautySDKInnerConfig.init");
        }

        String progname = CosmosBeautySDK.INSTANCE.getInitConfig().getUserVersionName();
        int progversion = CosmosBeautySDK.INSTANCE.getInitConfig().getUserVersionCode();
        StringBuffer mUserAgent = new StringBuffer();

        mUserAgent.append("CosmosBeauty" + "/");
        mUserAgent.append("1.3.0" + "/");
        mUserAgent.append(progname);
        mUserAgent.append(" ");
        mUserAgent.append("Android" + "/");
        mUserAgent.append(5000 + "/");
        mUserAgent.append(progversion);
        mUserAgent.append(" ");
        mUserAgent.append("(");

        String model;
        // An empty model becomes "unknown". A model with control or non-ASCII characters is
        // URL-encoded so the header stays ASCII.
        if (TextUtils.isEmpty(Build.MODEL)) {
            model = "unknown";
        } else if (containsNonAscii(Build.MODEL)) {
            model = urlEncode(Build.MODEL);
        } else {
            model = Build.MODEL;
        }

        mUserAgent.append(model + ";");
        mUserAgent.append(" ");

        mUserAgent.append("Android " + Build.VERSION.RELEASE + ";");

        mUserAgent.append(" ");

        boolean hasGoogleMap = false;
        try {
            // Gapps is 1 only if the maps class can be loaded. Any error counts as 0.
            Class<?> mapActivity = Class.forName("com.google.android.maps.MapActivity");
            if (mapActivity != null) {
                hasGoogleMap = true;
            }
        } catch (Throwable e) {

        }
        mUserAgent.append("Gapps " + (hasGoogleMap ? 1 : 0) + ";");

        mUserAgent.append(" ");

        mUserAgent.append(Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry() + ";");

        mUserAgent.append(" ");

        mUserAgent.append("1" + ";");

        mUserAgent.append(" ");

        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) manufacturer = "unknow manufacturer";
        if (containsNonAscii(manufacturer)) {
            manufacturer = urlEncode(manufacturer);
        }
        mUserAgent.append(manufacturer);

        mUserAgent.append(")");

        try {
            // Falls back to the unconverted string if decoding throws.
            return new String(mUserAgent.toString().getBytes(), "UTF-8");
        } catch (Exception e) {
            return mUserAgent.toString();
        }
    }

    /**
     * True for control characters up to 0x1F and for anything from 0x7F up. Null or empty input
     * gives false.
     */
    public static boolean containsNonAscii(String str) {
        if (TextUtils.isEmpty(str)) return false;
        for (char c : str.toCharArray()) {
            if (c <= 0x1f || c >= 0x7f) return true;
        }
        return false;
    }

    /**
     * Spaces become '+'. Returns "unknown" if encoding throws.
     */
    public static String urlEncode(String aValue) {
        try {
            return URLEncoder.encode(aValue, "UTF-8");
        } catch (Exception e) {

        }
        return "unknown";
    }
}
