package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;

/**
 * 女用户注册第四步：仙姑认证。实名信息（extras "idcard", "name"）交给人脸核验 MiBanAuthStatementActivity。
 */
public class MiBanImmortalAuthActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    private String idcard;
    private String name;

    @Override
    public int initLayout() {
        return R.layout.activity_immortal_auth;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        idcard = getIntent().getStringExtra("idcard");
        name = getIntent().getStringExtra("name");
        tv_name.setText(name);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.toolbar_image, R.id.submit})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.submit:
                startActivity(new Intent(this, MiBanAuthStatementActivity.class).putExtra("idcard", idcard).putExtra("name", name));
                break;
        }
    }
}
