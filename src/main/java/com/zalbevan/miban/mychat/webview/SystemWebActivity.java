package com.zalbevan.miban.mychat.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;

/**
 * 系统消息里的链接：加载 "weburl" 给出的网页，标题取网页标题
 */
public class SystemWebActivity extends BaseActivity {

    private WebView webview;
    private TextView tvTitle;
    private String url;

    @Override
    public void init(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("weburl");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_system_web;
    }

    @Override
    public void initView() {
        webview = findViewById(R.id.webview);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // 页面内的链接在本页打开
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "页面地址为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
        }
        super.onDestroy();
    }
}
