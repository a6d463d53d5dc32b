/*
 * Lets the user write a report about another account and submit it. init reads the reported id.
 * initView shows the nickname, or the id when none was passed, and creates the presenter. The
 * submit button builds the request from the text and the Config session values. Success toasts and
 * closes the screen; Fail shows the server message and keeps the text for another try.
 */
package com.zalbevan.miban.mychat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.presenter.MiBanReportPresenter;
import com.zalbevan.miban.mychat.view.MiBanReportView;

import java.util.HashMap;
import java.util.Map;

/**
 * 举报：聊天“更多”里举报对方（extra "aid" 对方 ID，"nickname" 昵称）
 */
public class MiBanReportActivity extends BaseActivity<MiBanReportPresenter> implements MiBanReportView {

    @BindView(R.id.report_name_tv)
    TextView report_name_tv;
    @BindView(R.id.report_et)
    EditText report_et;

    /**
     * Taken as a String straight from the extra; if it is absent it is null, and with no nickname
     * either the label shows "null" by string concatenation.
     */
    private String aid;

    @Override
    public int initLayout() {
        return R.layout.activity_report;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        aid = getIntent().getStringExtra("aid");
    }

    @Override
    public void initView() {
        String nickname = getIntent().getStringExtra("nickname");
        report_name_tv.setText("举报对象：" + (nickname == null ? aid : nickname));
        mPresenter = new MiBanReportPresenter(this);
    }

    @Override
    public void initData() {

    }

    private void report() {
        Map<String, String> map = new HashMap<>();
        // 男用户与女用户之间：uid 为男方，aid 为女方
        if ("1".equals(Config.sex)) {
            map.put("uid", aid);
            map.put("aid", String.valueOf(Config.uid));
        } else {
            map.put("uid", String.valueOf(Config.uid));
            map.put("aid", aid);
            map.put("ts", String.valueOf(Config.ts));
            map.put("token", Config.token);
        }
        // trim drops surrounding whitespace; no length check is made, so a blank entry is sent as
        // an empty content value.
        map.put("content", report_et.getText().toString().trim());
        mPresenter.report(getCommonParams(map));
    }

    @Override
    public void Success(String msg) {
        // The server's msg is not shown; a fixed text is shown before the screen closes.
        Toast.makeText(this, "举报成功，我们会尽快处理", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.toolbar_image, R.id.report_submit})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.report_submit:
                report();
                break;
        }
    }
}
