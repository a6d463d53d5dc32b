/*
 * Shows the privacy-policy page in a WebView and closes when the toolbar image is tapped. initView
 * configures the WebView first, then initData picks the address and loads it, so the settings are
 * in place before the first page request.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.http.HttpConfig;

/**
 * 隐私政策：加载隐私协议地址（Config.clause），未设置时加载服务器上的隐私政策页（HttpConfig.BASE_URL + "page/clause"）。
 */
public class MiBanClauseActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_clause;
    }

    @Override
    public void initView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // A plain WebViewClient makes the WebView handle link navigation itself instead of passing
        // it to an external browser.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // TextUtils.isEmpty treats both null and "" as unset, so either case falls back to the
        // "page/clause" path appended to BASE_URL.
        webview.loadUrl(!TextUtils.isEmpty(Config.clause) ? Config.clause : HttpConfig.BASE_URL + "page/clause");
    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }
}
