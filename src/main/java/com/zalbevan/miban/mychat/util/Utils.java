/*
 * Static helpers with no state of their own. They supply request values such as the timestamp,
 * version, channel, device identifiers, screen size, network type and carrier, plus a few media
 * and list utilities. Where a lookup can fail, it returns a fallback instead of throwing:
 * BuildConfig.VERSION_NAME for the version, "NONE" for no network, null for a failed thumbnail.
 * getVideoThumbnailThread runs the blocking getVideoThumbnail inside an RxJava chain and hands its
 * result back, wrapped in Info, on the main thread.
 */
package com.zalbevan.miban.mychat.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.zalbevan.miban.mychat.BuildConfig;
import com.zalbevan.miban.mychat.app.MyApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 设备、时间、请求参数相关的小工具。拿不到的设备标识一律退回 ANDROID_ID 或 ""。
 */
public class Utils {

    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".avi", ".mkv", ".mov", ".flv", ".wmv", ".rmvb", ".m4v", ".webm", ".ts"};

    //请求时间戳（秒）
    public static String getTime() {
        // Integer division drops the milliseconds; for example, 1700000000999 ms gives
        // "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    //时长文字：65 -> 01:05，3725 -> 01:02:05
    public static String getTime(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            // Locale.US keeps the digits ASCII whatever the device language is.
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            // versionName can be null in the package info; both that case and a failed lookup fall
            // back to the build-time name.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (name != null) {
                return name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return BuildConfig.VERSION_NAME;
    }

    /**
     * IMEI 只在 Android 10 以下且已授权时可读，其余情况退回 ANDROID_ID。
     */
    @SuppressWarnings({"deprecation", "MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tm == null ? null : tm.getDeviceId();
                // An empty IMEI is treated like a missing one.
                if (imei != null && !imei.isEmpty()) {
                    return imei;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return getAndroidId(context);
    }

    @SuppressWarnings("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes "", so callers can concatenate the result directly.
        return id == null ? "" : id;
    }

    //渠道号：清单 meta-data "CHANNEL"，没有时为 ""
    public static String getchannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                // String.valueOf also covers meta-data that the manifest parser stores as a number
                // rather than a string.
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    //渠道包写在 APK（zip）注释里的 channel_key，没有时为 ""
    public static String getComment(Context context) {
        // The file path of the installed base APK.
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return "";
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apk);
            // The zip comment sits at the end of the archive; any read failure gives "", the same
            // as a missing comment.
            String comment = zipFile.getComment();
            return comment == null ? "" : comment;
        } catch (Exception e) {
            return "";
        } finally {
            if (zipFile != null) {
                // Closed in finally on both paths; a failing close is ignored.
                try {
                    zipFile.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //分辨率，如 1080x2340
    public static String getWindow(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    @SuppressWarnings("deprecation")
    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network and a network that is not yet connected both count as "NONE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Mobile networks report their subtype name, for example "LTE"; a null or empty name falls
        // back to "MOBILE".
        String sub = info.getSubtypeName();
        return sub == null || sub.isEmpty() ? "MOBILE" : sub;
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        // No telephony service, or no operator name, gives "".
        return name == null ? "" : name;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 原先在这里初始化短信 SDK；本构建里验证码由后端 mobile/getvericode 下发，没有需要初始化的 SDK。
     */
    public static void getSMSSDK_CREATE(Context context) {
    }

    public static boolean isAppOnForeground() {
        Context context = MyApplication.getApplication();
        // The application may not be set up yet; that case counts as background.
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly after the package is checked, so the app's other
            // processes don't count.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    //按文件后缀判断是否视频
    public static boolean Isvideo(String path) {
        if (path == null) {
            return false;
        }
        // Lower-cased first, so "A.MP4" matches; only the name is checked, not the file content.
        String lower = path.toLowerCase(Locale.US);
        for (String suffix : VIDEO_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    //删除列表里所有等于 value 的元素（按值，不按下标）
    public static void removeAssignEle(List<Integer> list, int value) {
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // inside a for-each loop would throw.
        Iterator<Integer> it = list.iterator();
        while (it.hasNext()) {
            Integer i = it.next();
            // Null elements are skipped; each element is unboxed before the comparison, so the
            // match is by value, not by reference.
            if (i != null && i == value) {
                it.remove();
            }
        }
    }

    public static String map2jsonstr(Map<String, String> map) {
        // A null map gives the string "null".
        return new Gson().toJson(map);
    }

    //取视频首帧，失败返回 null（同步，远程地址会走网络）
    public static Bitmap getVideoThumbnail(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Remote URLs go through the header-map overload, which reads over the network on the
            // calling thread.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // Released in finally on every path; errors from release are ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    //子线程取首帧，主线程回调（回调自己比对 iv 的 tag 与 url）
    public static void getVideoThumbnailThread(final String url, final ImageView iv, Consumer<Info> consumer) {
        // The Callable always returns an Info, even when the bitmap is null; RxJava would reject a
        // bare null value as an error.
        Observable.fromCallable(new Callable<Info>() {
            @Override
            public Info call() {
                // Carrying iv and url lets the consumer check that the view still wants this url
                // before it sets the bitmap.
                return new Info(iv, url, getVideoThumbnail(url));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors are only printed; the consumer is not called.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Immutable result of one thumbnail load; bitmap is null when extraction failed.
     */
    public static class Info {
        private final ImageView iv;
        private final String url;
        private final Bitmap bitmap;

        public Info(ImageView iv, String url, Bitmap bitmap) {
            this.iv = iv;
            this.url = url;
            this.bitmap = bitmap;
        }

        public ImageView getIv() {
            return iv;
        }

        public String getUrl() {
            return url;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
