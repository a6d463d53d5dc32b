/*
 * Reuses the shared web screen. Its init only copies the "weburl" extra into url (null when the
 * extra is absent) and does not call super.init.
 */
package com.zalbevan.miban.mychat.webview;

import android.os.Bundle;

import com.zalbevan.miban.mychat.activity.MiBanGongyongWebActivity;

/**
 * 系统消息里的链接：与通用网页相同，加载 "weburl" 给出的网页，标题取网页标题
 */
public class SystemWebActivity extends MiBanGongyongWebActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("weburl");
    }
}
