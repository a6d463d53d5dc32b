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
 * 隐私政策：有隐私协议地址（Config.clause）时加载网页，否则显示内置的隐私条款。
 */
public class MiBanClauseActivity extends BaseActivity {

    private static final String CLAUSE_HTML = "<html><body style=\"padding:12px;color:#333333;\">"
            + "<h3>隐私政策</h3>"
            + "<p>我们仅在提供服务所必需的范围内收集和使用您的信息：</p>"
            + "<p>1. 账号信息：手机号、昵称、头像、性别，用于注册登录和展示资料。</p>"
            + "<p>2. 设备信息：设备标识、系统版本，用于账号安全和服务统计。</p>"
            + "<p>3. 相机、麦克风、位置权限仅在您使用视频聊天、拍摄、位置展示等功能时申请。</p>"
            + "<p>4. 未经您的同意，我们不会向第三方提供您的个人信息。您可以在设置中注销账号。</p>"
            + "</body></html>";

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
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(Config.clause)) {
            webview.loadUrl(Config.clause);
        } else {
            webview.loadDataWithBaseURL(null, CLAUSE_HTML, "text/html", "UTF-8", null);
        }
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
