/*
 * Upload checks the local file, builds a POST from the base URL, "upload/" and cosPath, and
 * enqueues it on one shared client; results arrive on OkHttp's background threads. A successful
 * upload posts the event. A missing file, a network failure or a non-2xx reply shows a toast
 * through the main looper instead. Crash-log uploads (type 13) are also kept in a static field so
 * that cancelUpLog can stop the latest one. The caller must pass its own screen as the context,
 * because messageFor keys on that object's class name.
 */
package com.zalbevan.miban.mychat.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.http.HttpConfig;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * File uploads (Tencent COS in the original). The file's bytes are POSTed to the app's backend at
 * HttpConfig.BASE_URL + "upload/" + cosPath; region and bucket were COS settings and are not used.
 * On success MessageWrap.uploadSuccess(message, cosPath) is posted on EventBus, the message chosen
 * by the upload type and, where one type serves several screens, by the calling screen.
 */
public class Up {

    private static final String TAG = "Up";
    private static final int TYPE_CRASH_LOG = 13;

    /**
     * Default event name for each upload type. A type with no entry, such as 6, yields
     * "uploadSuccess", and the screen-specific names in messageFor take priority over this table.
     */
    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.put(1, "BianjiSuccess");
        MESSAGES.put(2, "uploadVideoSuccess");
        MESSAGES.put(3, "authPhotoSuccess");
        MESSAGES.put(4, "putDynamicVideoSuccess");
        MESSAGES.put(5, "putDynamicPhotoSuccess");
        MESSAGES.put(7, "uploadPhotoSuccess");
        MESSAGES.put(8, "uploadVideoSuccess");
        MESSAGES.put(9, "uploadHeadPhotoSuccess");
        MESSAGES.put(10, "peizhivideoSuccess");
        MESSAGES.put(11, "putDynamicVideoSuccess");
        MESSAGES.put(12, "peizhiaudioSuccess");
        MESSAGES.put(TYPE_CRASH_LOG, "uploadcrashSuccess");
        MESSAGES.put(14, "rechargeFeedBackSuccess");
        MESSAGES.put(15, "prefectInfoHead");
        MESSAGES.put(16, "AccostVoiceSuccess");
        MESSAGES.put(17, "RealcerTificatonIMSuccess");
        MESSAGES.put(18, "RealcerTificatonVideoSuccess");
    }

    /**
     * Shared by all uploads; the long write timeout leaves room for large bodies such as videos.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Holds only the most recent crash-log call; a newer crash upload overwrites it.
     */
    private static Call crashLogCall;

    //上传路径里用的时间串，如 20240105143015123
    public static String data() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    public static void Upload(int type, Context context, final String cosPath, String localPath,
                              String region, String bucket) {
        // Must be computed from the passed context before that context is swapped for the
        // application context, whose class name differs.
        final String message = messageFor(type, context);
        // The callbacks keep only the application context, so a slow upload does not keep a
        // finished screen alive.
        final Context appContext = context.getApplicationContext();
        // A null path, a missing file or a directory fails at once with the toast and posts no
        // event.
        if (localPath == null || !new File(localPath).isFile()) {
            Log.e(TAG, "no file to upload: " + localPath);
            showFailure(appContext);
            return;
        }
        // Adds a slash only when it is missing: a base ending in "api" and one ending in "api/"
        // both give "api/upload/" + cosPath.
        String base = HttpConfig.BASE_URL.endsWith("/") ? HttpConfig.BASE_URL : HttpConfig.BASE_URL + "/";
        Request request = new Request.Builder()
                .url(base + "upload/" + cosPath)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), new File(localPath)))
                .build();
        Call call = CLIENT.newCall(request);
        if (type == TYPE_CRASH_LOG) {
            crashLogCall = call;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "upload failed: " + cosPath, e);
                // A call stopped by cancelUpLog also lands here; this check keeps it silent.
                if (!call.isCanceled()) {
                    showFailure(appContext);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                // Closed before branching; code() still works afterwards because the status line
                // has already been read.
                response.close();
                if (ok) {
                    // Posted from OkHttp's thread; each subscriber's thread mode decides where the
                    // event is handled.
                    EventBus.getDefault().post(MessageWrap.uploadSuccess(message, cosPath));
                } else {
                    Log.e(TAG, "upload refused: " + cosPath + " HTTP " + response.code());
                    showFailure(appContext);
                }
            }
        });
    }

    //取消正在上传的崩溃日志
    public static void cancelUpLog() {
        if (crashLogCall != null) {
            // Cleared after the cancel, so a later cancelUpLog does nothing.
            crashLogCall.cancel();
            crashLogCall = null;
        }
    }

    private static String messageFor(int type, Context context) {
        String screen = context.getClass().getSimpleName();
        // Screen overrides come first: type 2 from MiBanRealnameActivity gives "authSuccess", and
        // type 2 from any other screen gives "uploadVideoSuccess".
        if ("MiBanRealnameActivity".equals(screen) && type == 2) {
            return "authSuccess";
        }
        if ("MiBanVideoAuthenticationActivity".equals(screen) && (type == 2 || type == 5)) {
            return "authVideoSuccess";
        }
        if ("MiBanPeizhiimageActivity".equals(screen) && type == 11) {
            return "peizhiphotoSuccess";
        }
        String message = MESSAGES.get(type);
        return message != null ? message : "uploadSuccess";
    }

    private static void showFailure(final Context context) {
        // Uses a fresh main-looper Handler because the callers include OkHttp's worker threads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "上传失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
