/*
 * Generic in-app browser. init reads the address from the "content" extra, initView configures the
 * WebView and copies page titles into the toolbar, and initData loads the address or closes the
 * screen when it is missing. Both the system back key and the toolbar image step back through the
 * WebView history before leaving. onDestroy stops and destroys the WebView before the activity
 * goes.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;

/**
 * 通用网页：加载调用方在 "content" 中给出的地址，标题取网页标题。
 */
public class MiBanGongyongWebActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set in init from the intent extra; it is null when the caller passed no "content".
     */
    protected String url;

    @Override
    public void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra("content");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_gongyong_web;
    }

    @Override
    public void initView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Overview mode together with a wide viewport scales the page to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // 页面内的链接在本页打开
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link keeps navigation in this WebView. The
                // parameter shadows the field, so the url field keeps the starting address.
                view.loadUrl(url);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, so the toolbar keeps its previous text.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    @Override
    public void initData() {
        // A null or empty address shows a toast and finishes; the return skips loadUrl.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "页面地址为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while history exists; only when there is none does the activity
        // close.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                // The toolbar image reuses the back behaviour, so it also walks the page history
                // first.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy, and the null check skips
        // this when the field is unset.
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
        }
        super.onDestroy();
    }
}
