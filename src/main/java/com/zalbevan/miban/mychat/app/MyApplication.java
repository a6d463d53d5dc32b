package com.zalbevan.miban.mychat.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.zalbevan.miban.mychat.base.Config;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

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
    }

    //初始化IM
    public void IMinitData() {
        TUIKit.init(this);
        TUIKit.userSex = Config.sex;
        TUIKit.USER_REAL_NAME_STATUS = Config.REAL_NAME_STATUS;
    }

    public static void addActivity_(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    //关闭所有记录的界面
    public static void removeALLActivity_() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
