/*
 * Activity that only supplies activity_trtc_main as its layout; every other BaseActivity hook is
 * left empty.
 */
package com.zalbevan.miban.mychat.thirdparty.trtc;

import android.os.Bundle;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;

/**
 * 视频通话房间页。应用里没有地方启动它，只作为消息浮窗（EasyFloat）不显示的页面之一被引用；
 * 通话本身由通话模块（TUIKitLiveChatController）的页面承载。
 */
public class TRTCMainActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public int initLayout() {
        return R.layout.activity_trtc_main;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
