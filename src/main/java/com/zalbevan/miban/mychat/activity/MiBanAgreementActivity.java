/*
 * A screen with a WebView that shows the user agreement. initView configures the WebView. initData
 * then loads Config.privacy when it is non-empty, or renders the built-in HTML text otherwise.
 * Tapping the toolbar image closes the screen.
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

/**
 * 用户协议：有协议地址（Config.privacy）时加载网页，否则显示内置的协议文字。
 */
public class MiBanAgreementActivity extends BaseActivity {

    /**
     * Built-in agreement used when no remote address is configured. It is loaded as UTF-8 so its
     * Chinese text displays correctly.
     */
    private static final String AGREEMENT_HTML = "<html><body style=\"padding:12px;color:#333333;\">"
            + "<h3>用户协议</h3>"
            + "<p>欢迎使用本应用。注册或使用本应用即表示您已阅读并同意本协议。</p>"
            + "<p>1. 您应提供真实、准确的注册信息，并妥善保管账号和密码。</p>"
            + "<p>2. 您不得发布违法、色情、暴力、侵权或骚扰他人的内容。</p>"
            + "<p>3. 充值获得的钻石、会员等虚拟权益仅限本账号在本应用内使用。</p>"
            + "<p>4. 违反本协议的账号，平台有权限制其功能或封禁。</p>"
            + "</body></html>";

    /**
     * Filled by the ButterKnife binding for R.id.webview.
     */
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Nothing is restored from the saved state.
     */
    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView() {
        // JavaScript is turned on for the remote page; the default encoding applies to pages that
        // declare none.
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // 协议页内的链接仍在本页打开
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // TextUtils.isEmpty treats null and empty alike, so either one falls back to the built-in
        // text.
        if (!TextUtils.isEmpty(Config.privacy)) {
            webview.loadUrl(Config.privacy);
        } else {
            // A null base URL resolves relative links against about:blank, and no history URL is
            // recorded.
            webview.loadDataWithBaseURL(null, AGREEMENT_HTML, "text/html", "UTF-8", null);
        }
    }

    /**
     * Only toolbar_image is handled; clicking it finishes the activity.
     */
    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
        }
    }
}
