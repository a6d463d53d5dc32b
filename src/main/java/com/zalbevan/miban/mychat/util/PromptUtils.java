/*
 * A lazily created singleton. showShortToast posts to a main-looper Handler, so a caller on any
 * thread gets its toast built on the main thread, in posting order.
 */
package com.zalbevan.miban.mychat.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zalbevan.miban.mychat.app.MyApplication;

/**
 * 全局 Toast，可在任意线程调用。
 */
public class PromptUtils {

    private static PromptUtils instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PromptUtils getInstance() {
        // Double-checked: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (PromptUtils.class) {
                if (instance == null) {
                    instance = new PromptUtils();
                }
            }
        }
        return instance;
    }

    public void showShortToast(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so a queued toast holds no screen.
                Toast.makeText(MyApplication.getApplication(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
