/*
 * Screen that binds a phone number to the current user in two steps: the user first requests a
 * verification code, then submits the number together with that code. onViewClick checks the
 * inputs and builds a signed parameter map for the presenter to send. The presenter answers
 * through CodeSuccess/CodeFail and Success/Fail. A successful code request starts a 60-second
 * countdown that locks the request button, and each exit path cancels that timer. After a
 * successful bind the number is stored in Config.mobile and the screen closes.
 */
package com.zalbevan.miban.mychat.activity;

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
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.presenter.MiBanBindingPhonePresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanBindingPhoneView;

import java.util.HashMap;
import java.util.Map;

public class MiBanBindingPhoneActivity extends BaseActivity<MiBanBindingPhonePresenter> implements MiBanBindingPhoneView {

    @BindView(R.id.text_huoqu)
    TextView text_huoqu;
    @BindView(R.id.edit_user)
    EditText edit_user;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @Override
    public int initLayout() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initView() {
        // The presenter is only created here, so initView must run before any click reaches
        // getvericode or bind.
        mPresenter = new MiBanBindingPhonePresenter(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.Submission, R.id.text_huoqu, R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                // The timer is cancelled on each way out so its ticks stop writing to text_huoqu
                // once the screen is gone.
                countDownTimer.cancel();
                break;
            case R.id.text_huoqu:
                if (!TextUtils.isEmpty(edit_user.getText().toString().trim())) {
                    getvericode(edit_user.getText().toString().trim());
                }else {
                    Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Submission:
                // Both fields are trimmed first, so input made only of spaces counts as empty;
                // when both are empty, only the phone prompt is shown.
                if (!TextUtils.isEmpty(edit_user.getText().toString().trim())&&!TextUtils.isEmpty(edit_code.getText().toString().trim())) {
                    bind(edit_user.getText().toString().trim(),edit_code.getText().toString().trim());
                }else {
                    if (TextUtils.isEmpty(edit_user.getText().toString().trim())) {
                        Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }


    private void getvericode(String user) {
        Map<String,String> maps = new HashMap<>();
        maps.put("mobile",user);
        maps.put("type","bind");
        maps.put("identifier",Utils.getPackageName(this));
        maps.put("app_version",Utils.getVersionName(this));
        maps.put("chid",String.valueOf(0));
        maps.put("imei",Utils.getIMEI(this));
        maps.put("yytime",Utils.getTime());
        // The sign is computed from the map as it stands at this point, with the seven entries
        // from mobile through yytime. pub_key and android_id are added afterwards, so they are not
        // in the map when getSign reads it, and moving them above this line changes what is
        // signed.
        maps.put("yysign",MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(this));
        mPresenter.getvericode(maps);
    }
    private void bind(String phone,String code) {
        Map<String,String> maps = new HashMap<>();
        maps.put("mobile",phone);
        maps.put("uid",String.valueOf(Config.uid));
        maps.put("code",code);
        maps.put("identifier",Utils.getPackageName(this));
        maps.put("app_version",Utils.getVersionName(this));
        maps.put("chid",String.valueOf(0));
        maps.put("imei",Utils.getIMEI(this));
        maps.put("yytime",Utils.getTime());
        // Same order as in getvericode: the signed map holds uid and code in place of type, and it
        // again excludes pub_key and android_id.
        maps.put("yysign",MD5utils.getSign(maps));
        maps.put("pub_key", "YOUR_PUB_KEY");
        maps.put("android_id", Utils.getAndroidId(this));
        mPresenter.bind(maps);
    }
    @Override
    public void Success(String msg) {
        Toast.makeText(this,"绑定成功",Toast.LENGTH_SHORT).show();
        // The number is read back from the input box when the reply arrives, not taken from the
        // request that was sent.
        Config.mobile = Long.parseLong(edit_user.getText().toString().trim());
        finish();
        countDownTimer.cancel();
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms, and the label shows whole seconds left by
     * integer division, e.g. 45600 ms shows 45 s. While it runs the button stays disabled, so no
     * second code can be requested; onFinish re-enables the button and restores its text.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60*1000L,1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            text_huoqu.setEnabled(false);
            text_huoqu.setTextColor(getResources().getColor(R.color.zhengzaifasong));
            text_huoqu.setText("剩余 "+(millisUntilFinished/1000)+" s");
        }

        @Override
        public void onFinish() {
            text_huoqu.setEnabled(true);
            text_huoqu.setTextColor(getResources().getColor(R.color.fasong));
            text_huoqu.setText("获取验证码");
        }
    };

    @Override
    public void CodeSuccess(String msg) {
        // The countdown starts only after the code request succeeds, so a failed request leaves
        // the button usable.
        countDownTimer.start();
    }

    @Override
    public void CodeFail(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        countDownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }
}
