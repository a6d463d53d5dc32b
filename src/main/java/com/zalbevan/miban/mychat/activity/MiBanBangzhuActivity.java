/*
 * A screen that loads the server's help page into a WebView; tapping the toolbar image closes it.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.http.HttpConfig;

/**
 * 帮助中心：服务器上的常见问题页面（HttpConfig.BASE_URL + "page/help"）。
 */
public class MiBanBangzhuActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_bangzhu;
    }

    @Override
    public void initView() {
        // JavaScript stays at the WebView default, which is off.
        WebSettings settings = webview.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // Keeps link navigation inside this WebView instead of handing it to another app.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // BASE_URL is joined with no separator, so it must end with a slash to form the help path.
        webview.loadUrl(HttpConfig.BASE_URL + "page/help");
    }

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        // Only toolbar_image is handled; clicking it finishes the activity.
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }
}
