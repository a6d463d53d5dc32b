/*
 * Process-wide holder for one optional call-module listener. The single instance is created
 * eagerly when the class loads, and callers reach it through getInstance.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.helper;

/**
 * 持有直播/通话模块的监听（IBaseLiveListener）
 */
public class TUIKitLiveListenerManager {

    /**
     * Eager initialization makes getInstance thread-safe without any locking.
     */
    private static final TUIKitLiveListenerManager instance = new TUIKitLiveListenerManager();

    private IBaseLiveListener mBaseCallListener;

    public static TUIKitLiveListenerManager getInstance() {
        return instance;
    }

    /**
     * null 表示通话模块没有注册监听
     */
    public IBaseLiveListener getBaseCallListener() {
        return mBaseCallListener;
    }
}
