/*
 * One-method contract; TUIKitLiveListenerManager hands out the registered implementation, or null
 * if none is registered.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.helper;

import android.content.Intent;

/**
 * 直播/通话模块的监听：从离线推送点开时，把启动 Intent 交给它处理来电
 */
public interface IBaseLiveListener {

    void handleOfflinePushCall(Intent intent);
}
