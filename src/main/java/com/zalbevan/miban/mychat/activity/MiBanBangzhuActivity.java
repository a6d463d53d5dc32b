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

/**
 * 帮助中心：常见问题页面。
 */
public class MiBanBangzhuActivity extends BaseActivity {

    private static final String HELP_HTML = "<html><body style=\"padding:12px;color:#333333;\">"
            + "<h3>帮助中心</h3>"
            + "<p><b>如何充值？</b><br/>在“我的”页面点击“充值”，选择金额和支付方式即可。</p>"
            + "<p><b>如何开通会员？</b><br/>在“我的”页面点击“开通”，选择会员套餐。</p>"
            + "<p><b>女生如何接听视频？</b><br/>在“我的”页面完成实名认证和真人认证，审核通过后即可接听。</p>"
            + "<p><b>收益如何提现？</b><br/>在“我的收益”页面选择支付宝或银行卡提现。</p>"
            + "<p><b>其他问题</b><br/>请在“我的”页面联系贵宾客服，或在设置中提交意见反馈。</p>"
            + "</body></html>";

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
        WebSettings settings = webview.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webview.loadDataWithBaseURL(null, HELP_HTML, "text/html", "UTF-8", null);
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
