// Stand-in for the not-served NetEase WatchMan (mobsec) anti-cheat SDK: collects nothing; every token request
// is answered (on the main thread) with a fresh token, since the splash screen only moves on from that answer.
package com.netease.mobsec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class WatchMan {

    private static final int CODE_OK = 200;
    private static final int CODE_NOT_INIT = 202;

    private static String productId;
    private static boolean seniorCollect;

    private WatchMan() {
    }

    public static void init(Context context, String productId, WatchManConf conf, final InitCallback callback) {
        WatchMan.productId = productId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_OK, "init success");
            }
        });
    }

    public static void setSeniorCollectStatus(boolean status) {
        seniorCollect = status;
    }

    public static void getToken(final GetTokenCallback callback) {
        final boolean ready = productId != null;
        final String token = ready ? UUID.randomUUID().toString().replace("-", "") : "";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ready) {
                    callback.onResult(CODE_OK, "success", token);
                } else {
                    callback.onResult(CODE_NOT_INIT, "WatchMan not initialised", token);
                }
            }
        });
    }
}
