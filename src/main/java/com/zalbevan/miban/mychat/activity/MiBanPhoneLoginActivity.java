/*
 * Implements phone-number login: the user enters a number, requests a verification code, then
 * submits the number and code. Clicks route through onViewClick to MoblieLogin or getvericode,
 * which build signed parameter maps and hand them to the presenter. The presenter answers through
 * the view callbacks Success, Fail, CodeSuccess and CodeFail. A successful login is stored in
 * preferences and copied into static Config fields, and then handlerRealNameFun picks the next
 * screen from sex, real-name and profile status. A 60-second countdown guards the code button and
 * is cancelled when the screen is left by the toolbar, by back, at the end of handlerRealNameFun,
 * or in onDestroy.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.ishumei.smantifraud.SmAntiFraud;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.bean.Realnameauth;
import com.zalbevan.miban.mychat.presenter.MiBanPhoneLoginPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.SharedPreferenceUtils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanPhoneLoginView;

import java.util.HashMap;
import java.util.Map;

public class MiBanPhoneLoginActivity extends BaseActivity<MiBanPhoneLoginPresenter> implements MiBanPhoneLoginView {
    /**
     * Code-request button; the countdown drives its label, colour and enabled state.
     */
    @BindView(R.id.text_huoqu)
    TextView text_huoqu;
    @BindView(R.id.edit_user)
    EditText edit_user;
    @BindView(R.id.edit_code)
    EditText edit_code;

    /**
     * Counts down 60 s in 1 s steps. It is started only from CodeSuccess, so the button stays
     * usable if the code request fails.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling the button on every tick keeps it unclickable for the whole countdown,
            // which blocks repeat code requests.
            text_huoqu.setEnabled(false);
            text_huoqu.setTextColor(getResources().getColor(R.color.zhengzaifasong));
            // Integer division truncates: with 59,400 ms left the label shows 59.
            text_huoqu.setText("剩余 " + millisUntilFinished / 1000 + " s");
        }

        @Override
        public void onFinish() {
            // Re-enables the button once the 60 s elapse, so a new code can be requested.
            text_huoqu.setEnabled(true);
            text_huoqu.setTextColor(getResources().getColor(R.color.fasong));
            text_huoqu.setText("获取验证码");
        }
    };

    @Override
    public void initView() {
        // The presenter must exist before any click arrives, because MoblieLogin and getvericode
        // call it directly.
        mPresenter = new MiBanPhoneLoginPresenter(this);
        // Install data arrives through a callback. Until onInstall runs,
        // Config.SHAREINSTALL_channel_key keeps its earlier value, and MoblieLogin falls back to
        // another source when that value is empty.
        getOpenInstallData();
    }


    private void getOpenInstallData() {
        // onInstall writes the custom install data into the shared
        // Config.SHAREINSTALL_channel_key, which MoblieLogin reads later.
        OpenInstall.getInstall(new AppInstallAdapter() {
            //获取安装数据
            @Override
            public void onInstall(AppData appData) {
                //获取渠道数据
                appData.getChannel();
                //获取自定义数据
                Config.SHAREINSTALL_channel_key = appData.getData();
                Log.d("OpenInstall", "getInstall : installData = " + appData.toString());
            }
        });
    }

    /**
     * Wired up by the binding class with debounced listeners, so rapid repeat taps are dropped.
     */
    @OnClick({R.id.toolbar_image, R.id.login_text, R.id.text_huoqu})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                Intent intent = new Intent(MiBanPhoneLoginActivity.this, MiBanLoginActivity.class);
                // Opens the account-login screen in a new task, after which this screen finishes.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // The timer is cancelled before finish so that no later tick touches text_huoqu
                // after the activity goes away.
                countDownTimer.cancel();
                finish();
                break;
            case R.id.login_text:
                // Both fields are checked after trimming, so input made only of spaces counts as
                // empty. The trimmed values are the ones sent.
                if (!TextUtils.isEmpty(edit_user.getText().toString().trim()) && !TextUtils.isEmpty(edit_code.getText().toString().trim())) {
                    MoblieLogin(edit_user.getText().toString().trim(), edit_code.getText().toString().trim());
                } else if (TextUtils.isEmpty(edit_user.getText().toString().trim())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.text_huoqu:
                // Only the phone number is needed to request a code. The countdown starts later,
                // in CodeSuccess.
                if (!TextUtils.isEmpty(edit_user.getText().toString().trim())) {
                    getvericode(edit_user.getText().toString().trim());
                } else {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds the login request. Order matters: yysign is computed from the map as it stands at
     * that line. The fields added after it (pub_key, pfid, android_id, city, oaid, deviceid,
     * watchman_token) are sent but are not part of the signature.
     */
    private void MoblieLogin(String account, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("channelNum", Utils.getchannel(MiBanPhoneLoginActivity.this));
        // Prefers the channel key taken from install data; when that key is empty, the value from
        // Utils.getComment is sent instead.
        if (Config.SHAREINSTALL_channel_key.equals("")) {
            params.put("channel_key", Utils.getComment(MiBanPhoneLoginActivity.this));
        } else {
            params.put("channel_key", Config.SHAREINSTALL_channel_key);
        }
        params.put("mobile", account);
        params.put("vericode", pwd);
        params.put("identifier", Utils.getPackageName(MiBanPhoneLoginActivity.this));
        params.put("app_version", Utils.getVersionName(MiBanPhoneLoginActivity.this));
        params.put("chid", "0");
        // Location comes from the shared Config values, converted to strings.
        params.put("longitude", String.valueOf(Config.LONGITUDE));
        params.put("latitude", String.valueOf(Config.LATITUDE));
        params.put("imei", Utils.getIMEI(MiBanPhoneLoginActivity.this));
        // yytime is added before signing, so the timestamp is one of the signed fields.
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("pfid", "4");
        params.put("android_id", Utils.getAndroidId(MiBanPhoneLoginActivity.this));
        params.put("city", Config.ADDRESS);
        params.put("oaid", Config.OAID);
        params.put("deviceid", SmAntiFraud.getDeviceId());
        params.put("watchman_token", Config.WatchMan_Token);
        mPresenter.MoblieLogin(params);
    }


    /**
     * 获取验证码
     *
     * @param mobile
     */
    private void getvericode(String mobile) {
        // Follows the same signing rule as MoblieLogin: mobile, type, identifier, app_version,
        // chid, imei and yytime are signed, while pub_key and android_id are added after the
        // signature.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "login");
        params.put("identifier", Utils.getPackageName(MiBanPhoneLoginActivity.this));
        params.put("app_version", Utils.getVersionName(MiBanPhoneLoginActivity.this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(MiBanPhoneLoginActivity.this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(MiBanPhoneLoginActivity.this));
        mPresenter.getvericode(params);
    }


    @Override
    public void init(Bundle savedInstanceState) {
    }


    @Override
    public void Success(LoginRespone loginRespone) {
        // Order matters: the whole response is stored first, then key fields go to preferences,
        // then into static Config. handlerRealNameFun runs last because it reads Config.sex, which
        // saveConfigParam sets.
        SharedPreferenceUtils.getInstance().saveParam("user_info", loginRespone);
        saveSharedPre(loginRespone);

        saveConfigParam(loginRespone);
        handlerRealNameFun(loginRespone);
    }

    /**
     * 保存SharedPreferences数据
     *
     * @param loginRespone
     */
    private void saveSharedPre(LoginRespone loginRespone) {
        // Writes to the private preferences file Mychat2. commit writes synchronously, so the
        // values are stored before navigation begins.
        SharedPreferences sharedPreferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
        // 实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // 保存数据
        editor.putLong("uid", loginRespone.getUid());
        editor.putLong("ts", loginRespone.getTs());
        editor.putString("uuid", loginRespone.getUuid());
        editor.putString("token", loginRespone.getToken());
        editor.putString("user_sig", loginRespone.getUser_sig());
        // type is always stored as "1" on this login path.
        editor.putString("type", "1");
        editor.putBoolean("is_vip", loginRespone.isIs_vip());
        editor.putString("user_sex", loginRespone.getSex());
        editor.putInt("user_isTrue", loginRespone.getIsTrue());
        editor.putString("user_jwt", loginRespone.getUser_jwt());

        Log.e("dd", String.valueOf(loginRespone.getUid()));
        // 提交当前数据
        editor.commit();
    }

    /**
     * 保存参数
     *
     * @param loginRespone
     */
    private void saveConfigParam(LoginRespone loginRespone) {
        // Copies the response into static Config fields that other screens read. getInfo() and
        // getWhite_list() are dereferenced directly, so the response must carry both objects.
        Config.TASK_LINK = loginRespone.getTask_link();
        Config.INVITE_LINK = loginRespone.getInvite_link();
        Config.INVITE_SWITCH = loginRespone.getInvite_switch();
        Config.UI = loginRespone.getUi();
        Config.uid = loginRespone.getUid();
        Config.ts = loginRespone.getTs();
        Config.token = loginRespone.getToken();
        Config.uuid = loginRespone.getUuid();
        Config.user_sig = loginRespone.getUser_sig();
        Config.nickname = loginRespone.getInfo().getNickname();
        Config.avatar = loginRespone.getInfo().getAvatar();
        Config.vip = loginRespone.getInfo().getVip();
        Config.is_show_videochat_btn = loginRespone.getIs_show_videochat_btn();
        Config.mobile = loginRespone.getMobile();
        Config.wx = loginRespone.getWx();
        Config.sex = loginRespone.getSex();
        Config.userLoginNum = loginRespone.getUserLoginNum();
        Config.isTrue = loginRespone.getIsTrue();

        Config.greet_auth = loginRespone.getGreet_auth();
        Config.gold = loginRespone.getInfo().getGold();

        Config.REAL_NAME_STATUS = loginRespone.getRealname_status();
        Config.IS_AVATAR = loginRespone.getIs_avatar();
        Config.IS_MOBILE = loginRespone.getIs_mobile();

        Config.IS_CHECK_LOOK_ALBUM_VIDEO = loginRespone.getWhite_list().getStatus();
        Config.IS_WHITE = loginRespone.getWhite_list().getIs_white();

        Config.IS_TEENAGERDLG_POP = loginRespone.getIs_protect();

        Config.ACCOST_CONTROLLER = loginRespone.getAccost_controller();

        Config.USER_JWT = loginRespone.getUser_jwt();

        // Any tv value other than 1, including 0, turns TV_WALL_STITCH off.
        if (loginRespone.getTv() == 1) {
            Config.TV_WALL_STITCH = true;
        } else {
            Config.TV_WALL_STITCH = false;
        }
    }

    /**
     * 处理实名认证逻辑
     *
     * @param loginRespone
     */
    private void handlerRealNameFun(LoginRespone loginRespone) {

        // Checked first: protect_status 1 with sex "0" opens the teenager screen. It then returns
        // before the finish and the timer cancel at the end, so this screen stays open underneath.
        if (loginRespone.getProtect_status() == 1 && "0".equals(loginRespone.getSex())) {
            //青少年提示
            startActivity(new Intent(MiBanPhoneLoginActivity.this, MiBanTeenagerActivity.class));
            return;
        }

        //已选择性别
        if (!TextUtils.isEmpty(loginRespone.getSex())
                && !loginRespone.getSex().equals("2")) {

            // Reached only when sex is set and is not "2"; an empty sex or "2" leads to gender
            // selection instead. A real-name status of 1 goes straight to the main screen.
            if (loginRespone.getRealname_status() == 1) {//已实名
                startActivity(new Intent(MiBanPhoneLoginActivity.this, MiBanMainActivity.class));
            } else {//未实名
                // With means_status 0, sex "0" goes to the main screen and any other sex goes to
                // the head-upload screen with the page marker CompleteInfoActivity.
                if (loginRespone.getMeans_status() == 0) {
                    if (loginRespone.getSex().equals("0")) {
                        startActivity(new Intent(MiBanPhoneLoginActivity.this, MiBanMainActivity.class));
                    } else {
                        startActivity(new Intent(MiBanPhoneLoginActivity.this, MiBanWomanUploadHeadActivity.class).putExtra("page", "CompleteInfoActivity"));
                    }
                } else {//审核或者认证
                    // Reads Config.sex, which saveConfigParam has just set from this same
                    // response, so it matches loginRespone.getSex().
                    if ("0".equals(Config.sex)) {//男性不需要认证
                        startActivity(new Intent(MiBanPhoneLoginActivity.this, MiBanMainActivity.class));
                    } else {
                        // With status 0, the existing real-name details are copied into a
                        // Realnameauth and passed on with gid so the form can show them. Without
                        // auth data only an error toast appears, and the screen still finishes
                        // below.
                        if (loginRespone.getRealname_status() == 0) {//审核中的跳认证页面显示资料
                            if (loginRespone.getRealnameAuth() != null) {
                                Realnameauth realnameauth = new Realnameauth();
                                realnameauth.setRealname(loginRespone.getRealnameAuth().getRealname());
                                realnameauth.setIdcard(loginRespone.getRealnameAuth().getIdcard());
                                realnameauth.setMobile(loginRespone.getRealnameAuth().getMobile());
                                realnameauth.setRealname_status(loginRespone.getRealname_status());

                                startActivity(new Intent(MiBanPhoneLoginActivity.this, MiBanWomanRealnameActivity.class)
                                        .putExtra("gid", loginRespone.getRealnameAuth().getGname())
                                        .putExtra("realnameauth", realnameauth).putExtra("page", "MiBanAlbumVideoActivity"));
                            } else {
                                Toast.makeText(MiBanPhoneLoginActivity.this, "登录出错！", Toast.LENGTH_SHORT).show();
                            }
                        } else {//都没有的们重新跳转到认证
                            // Any other real-name status opens an empty real-name form.
                            startActivity(new Intent(MiBanPhoneLoginActivity.this, MiBanWomanRealnameActivity.class));
                        }
                    }
                }
            }
        } else {
            startActivity(new Intent(MiBanPhoneLoginActivity.this, MiBanSelectGenderActivity.class));
        }
        // Every branch except the teenager one ends here: the timer is cancelled and the screen
        // closes.
        finish();
        countDownTimer.cancel();
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void CodeSuccess(String msg) {
        // The countdown starts only after the server confirms that the code was sent.
        countDownTimer.start();
    }

    @Override
    public void Fail(String message) {
        Toast.makeText(MiBanPhoneLoginActivity.this, message, Toast.LENGTH_SHORT).show();
    }



    @Override
    public void CodeFail(String msg) {
        Toast.makeText(MiBanPhoneLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity; the account-login screen is then
        // started and the timer cancelled.
        super.onBackPressed();
        Intent intent = new Intent(MiBanPhoneLoginActivity.this, MiBanLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        countDownTimer.cancel();
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers exits the handlers above don't cancel, such as the teenager branch, so no tick
        // runs against destroyed views.
        countDownTimer.cancel();
    }
}
