/*
 * Serves as the process-wide entry point. On create it stores itself as a static instance,
 * initialises the utility, image and lifecycle libraries, and installs a counter that posts
 * EventBus events as the app moves between foreground and background. IM setup is separate and
 * runs only when IMinitData is called, which copies the current session values from Config into
 * TUIKit. A static activity list lets other code register screens and later finish them all at
 * once.
 */
package com.zalbevan.miban.mychat.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so instance() and getApplication() return null before that point.
     */
    private static MyApplication instance;
    private static final List<Activity> activities = new ArrayList<>();

    public static MyApplication instance() {
        return instance;
    }

    public static Context getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.blankj.utilcode.util.Utils.init(this);
        Fresco.initialize(this);
        registerActivityLifecycleCallbacks(LifecycleMonitor.INSTANCE);
        LifecycleMonitor.INSTANCE.init();
        registerActivityLifecycleCallbacks(new ForegroundReporter());
    }

    //前后台切换：第一个界面可见时 APP_FOREGROUND_ON，最后一个界面不可见时 APP_FOREGROUND_OFF（主界面上报 active/foreground）
    private static class ForegroundReporter implements ActivityLifecycleCallbacks {
        private int started;

        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment tests the old value: going from 0 to 1 posts ON, and later starts
            // only raise the count.
            if (started++ == 0) {
                EventBus.getDefault().post(new Event(EventKey.APP_FOREGROUND_ON));
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The pre-decrement tests the new value. Example: A starts (1, ON), B starts (2), A
            // stops (1), B stops (0, OFF).
            if (--started == 0) {
                EventBus.getDefault().post(new Event(EventKey.APP_FOREGROUND_OFF));
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    //初始化IM
    public void IMinitData() {
        TUIKit.init(this);
        // 账号在其他设备登录：主页退出登录
        TUIKit.setIMEventListener(new IMEventListener() {
            @Override
            public void onForceOffline() {
                EventBus.getDefault().post(new Event(EventKey.LOGINOUT));
            }
        });
        // These values are copied at call time, so Config.sex and Config.REAL_NAME_STATUS must be
        // set first; TUIKit does not see later changes.
        TUIKit.userSex = Config.sex;
        TUIKit.USER_REAL_NAME_STATUS = Config.REAL_NAME_STATUS;
    }

    public static void addActivity_(Activity activity) {
        // Skips duplicates by equals, so adding the same activity twice keeps one entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    //关闭所有记录的界面
    public static void removeALLActivity_() {
        // Loops over a copy so that list changes during the loop cannot throw
        // ConcurrentModificationException; activities that are already finishing are left alone.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
