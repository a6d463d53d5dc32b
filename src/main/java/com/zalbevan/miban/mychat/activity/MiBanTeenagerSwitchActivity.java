/*
 * Lets the user turn a mode on or off after verifying a phone number with an SMS code. The
 * launching intent's "openStatus" extra fixes the direction and the submit label. A code request
 * goes through the presenter, and its CodeSuccess callback starts a 60-second countdown that locks
 * the request button. Submitting sends the phone, the code and the target status, and Success then
 * opens a different screen for each direction. Both requests build a parameter map, sign it with
 * MD5utils.getSign, and only then add pub_key and android_id.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.presenter.MiBanTeenagerSwitchPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanTeenagerSwitchView;

import java.util.HashMap;
import java.util.Map;

public class MiBanTeenagerSwitchActivity extends BaseActivity<MiBanTeenagerSwitchPresenter> implements MiBanTeenagerSwitchView {

    @BindView(R.id.edit_user)
    EditText edit_user;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.text_huoqu)
    TextView text_huoqu;
    @BindView(R.id.Submission)
    TextView submit;
    /**
     * Read once in initData. Both bind and Success branch on it, so it decides the action for the
     * whole life of this screen.
     */
    private int openStatus = 0;//0表示开启，1表示关闭


    @Override
    public int initLayout() {
        return R.layout.activity_teenager_switch;
    }

    @Override
    public void initView() {
        mPresenter = new MiBanTeenagerSwitchPresenter(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {

        // A missing extra defaults to 0, which is the enabling path.
        openStatus = getIntent().getIntExtra("openStatus", 0);
        if (openStatus == 1) {
            submit.setText("确定关闭");
        } else {
            submit.setText("确定开启");
        }
    }

    @OnClick({R.id.toolbar_image,R.id.text_huoqu,R.id.Submission})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                 MiBanTeenagerSwitchActivity.this.finish();
                 countDownTimer.cancel();
                break;
            case R.id.text_huoqu:
                // Only a non-empty trimmed phone number triggers a request. The number's format is
                // not checked here.
                if (!TextUtils.isEmpty(edit_user.getText().toString().trim())) {
                    getvericode(edit_user.getText().toString().trim());
                } else {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Submission:
                // Both trimmed fields must be non-empty to submit. The phone is checked before the
                // code, so if both are empty the user sees the phone prompt.
                if (!TextUtils.isEmpty(edit_user.getText().toString().trim()) && !TextUtils.isEmpty(edit_code.getText().toString().trim())) {
                    bind(edit_user.getText().toString().trim(), edit_code.getText().toString().trim());
                } else if (TextUtils.isEmpty(edit_user.getText().toString().trim())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void getvericode(String mobile){
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "bind");
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        // The signature covers only the entries put so far. pub_key and android_id are added
        // afterwards and stay outside it, so moving either put above this line would change the
        // sign.
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        mPresenter.getvericode(params);
    }

    /**开启或者关闭青少年模式*/
    private void bind(String mobile,String vericode){
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("uid", String.valueOf(Config.uid));
        params.put("vericode", vericode);
        // The status sent is the opposite of openStatus: 0 sends "1" and 1 sends "0". Any other
        // value also sends "0".
        if (openStatus == 0){
            params.put("status", "1");
        }else {
            params.put("status", "0");
        }
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        mPresenter.switchModel(params);
    }

    @Override
    public void Success(String data) {
        // Enabling sets IS_TEENAGERDLG_POP to 1, opens MiBanTeenagerActivity and calls
        // MyApplication.removeALLActivity_. Disabling resets the flag to 0 and returns to
        // MiBanMainActivity.
        if (openStatus == 0) {
            Toast.makeText(this, "开启成功", Toast.LENGTH_SHORT).show();
            Config.IS_TEENAGERDLG_POP = 1;

            startActivity(new Intent(this, MiBanTeenagerActivity.class));
            MyApplication.removeALLActivity_();
        } else {
            Config.IS_TEENAGERDLG_POP = 0;
            startActivity(new Intent(this, MiBanMainActivity.class));
            this.finish();
        }
        this.finish();
        countDownTimer.cancel();
    }

    @Override
    public void Fail(String data) {
        Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void CodeSuccess(String data) {
        // The countdown starts only after the server confirms the code was sent. A failed request
        // leaves the button enabled.
        countDownTimer.start();
    }

    @Override
    public void CodeFail(String data) {
        Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
    }


    /**
     * The timer runs 60000 ms in 1000 ms ticks. The label shows whole seconds by integer division,
     * so 59400 ms shows "59". Each tick keeps the button disabled, and onFinish restores it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            text_huoqu.setEnabled(false);
            text_huoqu.setTextColor(getResources().getColor(R.color.zhengzaifasong));
            text_huoqu.setText("剩余 " + millisUntilFinished / 1000 + " s");
        }
        @Override
        public void onFinish() {
            text_huoqu.setEnabled(true);
            text_huoqu.setTextColor(getResources().getColor(R.color.fasong));
            text_huoqu.setText("获取验证码");
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the timer so its callbacks stop updating the views once the user leaves.
        countDownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }
}
