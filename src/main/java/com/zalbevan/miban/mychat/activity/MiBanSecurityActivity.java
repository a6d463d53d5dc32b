/*
 * Shows whether a phone number and a WeChat account are bound, and starts the binding or
 * account-removal screens. The phone row counts as bound when the "status" extra is 1 or
 * Config.mobile is set, and the WeChat row reads Config.wx. WeChat binding runs the WeChat login,
 * keeps the openid and sends it with the other login data through the presenter. On Success the
 * openid goes into Config.wx and the rows are redrawn. onResume redraws them as well, so changes
 * made by the screens opened here show on return.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sdklibrary.base.wx.share.MyWXLoginCallback;
import com.sdklibrary.base.wx.share.MyWXShare;
import com.sdklibrary.base.wx.share.MyWXUserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.presenter.MiBanSecurityPresenter;
import com.zalbevan.miban.mychat.view.MiBanSecurityView;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号安全：绑定手机、绑定微信、注销账号
 */
public class MiBanSecurityActivity extends BaseActivity<MiBanSecurityPresenter> implements MiBanSecurityView {

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    /**
     * The openid of the WeChat account being bound, kept until weixin/bind answers.
     */
    private String mOpenid;
    /**
     * What the caller hands on ("status", user/v3Particular's status via the settings screen): 1 = a phone is
     * bound, 0 = none yet (the banners and system messages that open this screen ask for binding).
     */
    private int status;

    @Override
    public int initLayout() {
        return R.layout.activity_security;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mPresenter = new MiBanSecurityPresenter(this);
        // A missing extra gives 0, so the phone then counts as bound only once Config.mobile is
        // non-zero.
        status = getIntent().getIntExtra("status", 0);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The binding screen sets Config.mobile and closes, so the rows are refreshed on return.
        showBindState();
    }

    /**
     * Bound when the caller says so, or once the binding screen has set Config.mobile.
     */
    private boolean phoneBound() {
        return status == 1 || Config.mobile != 0;
    }

    private void showBindState() {
        // There are three outcomes: not bound shows 未绑定; bound with Config.mobile set shows that
        // number; bound through status 1 while Config.mobile is still 0 shows 已绑定 without a
        // number.
        tv_phone.setText(!phoneBound() ? "未绑定" : Config.mobile != 0 ? String.valueOf(Config.mobile) : "已绑定");
        // Any non-empty Config.wx, such as the openid stored by Success, counts as bound.
        tv_wx.setText(TextUtils.isEmpty(Config.wx) ? "未绑定" : "已绑定");
    }

    @OnClick({R.id.toolbar_image, R.id.rephone, R.id.rewx, R.id.rewriteoff})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.rephone:
                // A bound phone only gets a toast; the binding screen opens only when none is
                // bound.
                if (phoneBound()) {
                    ToastUtil.toastShortMessage("已绑定手机号");
                } else {
                    startActivity(new Intent(this, MiBanBindingPhoneActivity.class));
                }
                break;
            case R.id.rewx:
                if (!TextUtils.isEmpty(Config.wx)) {
                    ToastUtil.toastShortMessage("已绑定微信");
                } else {
                    bindWeixin();
                }
                break;
            case R.id.rewriteoff:
                // Opened without extras or a check, whatever the binding state.
                startActivity(new Intent(this, MiBanWriteOffAccountActivity.class));
                break;
        }
    }

    private void bindWeixin() {
        // The callback runs once the WeChat authorisation returns. Only loginSuccess contacts the
        // server, loginFail toasts, and loginCancel does nothing.
        MyWXShare.newInstance(this).login(new MyWXLoginCallback() {
            @Override
            public void loginSuccess(MyWXUserInfo info) {
                // Success receives only a message, so the openid is kept here for it to write into
                // Config.wx.
                mOpenid = info.getOpenid();
                Map<String, String> map = new HashMap<>();
                map.put("uid", String.valueOf(Config.uid));
                map.put("openid", info.getOpenid());
                map.put("unionid", info.getUnionid());
                map.put("access_token", info.getAccess_token());
                // The answer arrives in Success or Fail.
                mPresenter.weixinbind(getCommonParams(map));
            }

            @Override
            public void loginFail() {
                ToastUtil.toastShortMessage("微信授权失败");
            }

            @Override
            public void loginCancel() {
            }
        });
    }

    @Override
    public void Success(String msg) {
        // mOpenid holds the openid from the login that started this request.
        Config.wx = mOpenid;
        ToastUtil.toastShortMessage("绑定成功");
        // Redraws at once instead of waiting for the next onResume.
        showBindState();
    }

    @Override
    public void Fail(String msg) {
        ToastUtil.toastShortMessage(msg);
    }
}
