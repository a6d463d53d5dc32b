/*
 * Lazily created singleton that keeps the latest vendor push token in memory. setThirdPushToken
 * must run before setPushTokenToTIM, which only logs the token or the fact that there is none.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.thirdpush;

import android.text.TextUtils;

import com.zalbevan.miban.mychat.thirdparty.tim.utils.DemoLog;

/**
 * 保存厂商推送通道拿到的 token，登录 IM 后再上报。
 * 这里的 IM 是进程内的替身，没有离线推送，所以上报只记日志。
 */
public class ThirdPushTokenMgr {

    private static final String TAG = "ThirdPushTokenMgr";

    private static ThirdPushTokenMgr instance;
    private String mThirdPushToken;

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized ThirdPushTokenMgr getInstance() {
        if (instance == null) {
            instance = new ThirdPushTokenMgr();
        }
        return instance;
    }

    public void setThirdPushToken(String token) {
        mThirdPushToken = token;
    }

    public void setPushTokenToTIM() {
        // Null and empty tokens both count as not yet received.
        if (TextUtils.isEmpty(mThirdPushToken)) {
            DemoLog.i(TAG, "setPushTokenToTIM: no third push token yet");
            return;
        }
        DemoLog.i(TAG, "setPushTokenToTIM: token kept, the in-process IM has no offline push: " + mThirdPushToken);
    }
}
