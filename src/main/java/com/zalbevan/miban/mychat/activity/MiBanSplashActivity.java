/*
 * Runs the app's launch sequence. Once the user has accepted the privacy dialog, it starts the
 * third-party SDKs and copies the saved session from the "Mychat2" preferences into Config. It
 * then chains presenter requests whose view callbacks each start the next step: a risk-control
 * token, then device parameters (Success), then a notice check (successNoticeData), then either
 * auto-login (successLoginResponse or failLogin) or the login screen. Config's static fields are
 * the shared state: values written by earlier steps are read by later requests and by the routing
 * in handlerRealNameFun. mPresenter and apiService exist only after inithand has run.
 */
package com.zalbevan.miban.mychat.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.fm.openinstall.OpenInstall;
import com.google.gson.JsonObject;
import com.ishumei.smantifraud.SmAntiFraud;
import com.netease.mobsec.GetTokenCallback;
import com.netease.mobsec.InitCallback;
import com.netease.mobsec.WatchMan;
import com.netease.mobsec.WatchManConf;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.bean.MobileParamBean;
import com.zalbevan.miban.mychat.bean.NoticeBean;
import com.zalbevan.miban.mychat.bean.Realnameauth;
import com.zalbevan.miban.mychat.bean.UpdateRespone;
import com.zalbevan.miban.mychat.common.UploadCrash.UploadCrashHandler;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.presenter.MiBanSplashPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.SharedPreferenceUtils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.LoginUserPrivacyTipDialog;
import com.zalbevan.miban.mychat.util.dialog.LoginWarmTipDialog;
import com.zalbevan.miban.mychat.view.MiBanSplashView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Implementing MiBanSplashView lets the presenter report each request's outcome back into this
 * activity, where the next step of the chain is started.
 */
public class MiBanSplashActivity extends BaseActivity<MiBanSplashPresenter> implements MiBanSplashView {
    private ApiService apiService;
    private String user_sig;
    /**
     * uid, ts and token hold the session restored in inithand. saveSharedPre and saveConfigParam
     * do not update these fields, so goMain and handlerRealNameFun test the session stored at
     * launch, not the values in the login response.
     */
    private long uid, ts;
    private String token, uuid, type;
    private int is_show_videochat_btn;
    public Retrofit mRetrofit;
    private Intent intent;

    @Override
    public void init(Bundle savedInstanceState) {
        // isstart may finish the activity, but nothing here returns early, so the rest of the
        // lifecycle is left to BaseActivity.
        isstart();
    }

    @Override
    public int initLayout() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_plash;
    }

    //解决二次打开的问题
    private void isstart() {
        // A relaunch from the home icon while the app's task already exists arrives as a non-root
        // MAIN/LAUNCHER intent. Finishing here returns the user to the existing task instead of
        // running the splash sequence a second time.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
    }


    @Override
    public void initView() {
        // The flag is written as 1 only after the user accepts the privacy dialog through the
        // left button. The dialog therefore appears again on the next launch if the previous one
        // ended through the right button.
        SharedPreferences MianLauncher = getSharedPreferences("Mychat2_User", Activity.MODE_PRIVATE);
        // A missing key reads as 0, so a fresh install always shows the privacy dialog.
        int is_appfirst = MianLauncher.getInt("first_entry_app", 0);
        if (is_appfirst == 0) {
            handleLoginPrivacyDlg();
        } else {
            inithand();
        }
    }


    private void GetOAID() {
        // The identifier arrives through a callback. When the supplier is non-null, its OAID
        // replaces the IMEI-based value set in inithand. When it is null, the earlier value stays.
        MdidSdkHelper.InitSdk(this, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                if (_supplier == null) {
                    return;
                }
                Config.OAID = _supplier.getOAID();
            }
        });
    }

    private void inithand() {
        MyApplication.instance().IMinitData();
        UploadCrashHandler.getInstance().init(this);
        Utils.getSMSSDK_CREATE(this);
        // Setting this fallback first means Config.OAID already holds a value before the OAID
        // callback runs. getMobileParam sends whatever value Config.OAID holds at the moment it
        // runs.
        Config.OAID = Utils.getIMEI(this);
        GetOAID();
        OpenInstall.init(this);

        WatchManConf JConfig = new WatchManConf();
        JConfig.setCollectApk(true);
        JConfig.setCollectSensor(true);
        WatchMan.init(getApplicationContext(), "YOUR_WATCHMAN_PRODUCT_ID", JConfig, new InitCallback() {
            @Override
            public void onResult(int code, String msg) {
                Log.e("TAG", "init OnResult , code = " + code + " msg = " + msg);
            }
        });
        // The Retrofit service and the presenter must exist before rise() starts, because every
        // later callback in the chain calls mPresenter.
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        mPresenter = new MiBanSplashPresenter(this);
        SharedPreferences share = this.getSharedPreferences("Mychat2", Activity.MODE_PRIVATE);
        // The defaults (0, null, "0") mean no saved session. goMain treats uid 0, ts 0 or an empty
        // token as logged out and opens the login screen.
        uid = share.getLong("uid", 0);
        ts = share.getLong("ts", 0);
        token = share.getString("token", null);
        uuid = share.getString("uuid", null);
        user_sig = share.getString("user_sig", null);
        type = share.getString("type", "0");
        is_show_videochat_btn = share.getInt("is_show_videochat_btn", 0);
        Log.e("type", type);
        Config.uid = uid;
        Config.ts = ts;
        Config.token = token;
        Config.uuid = uuid;
        Config.user_sig = user_sig;
        Config.type = type;
        Config.is_show_videochat_btn = is_show_videochat_btn;
        // rise() runs last so that Config already holds the restored session when the first
        // request is built.
        rise();
    }

    @Override
    public void initData() {

    }

    public void rise() {
        // Senior collection is switched on only around the getToken request and switched off again
        // right after.
        WatchMan.setSeniorCollectStatus(true);
        WatchMan.getToken(new GetTokenCallback() {
            @Override
            public void onResult(int code, String msg, String token) {
                Log.e("TAG", "Register, code = " + code + " msg = " + msg + " Token:" + token);
                Config.WatchMan_Token = token;
                // The chain continues only from inside the token callback, so
                // Config.WatchMan_Token is set before AutoLogin later reads it.
                getMobileParam();
            }
        });
        WatchMan.setSeniorCollectStatus(false);
    }


    private void handleLoginPrivacyDlg() {
        LoginUserPrivacyTipDialog.getDefault().showTipDialog(this, Config.login_privacy_dlg, new LoginUserPrivacyTipDialog.OnClickListener() {
            @Override
            public void onLeftBtnClick() {
                SharedPreferences.Editor editor = getSharedPreferences("Mychat2_User", Activity.MODE_PRIVATE).edit();
                // commit() writes the flag synchronously before inithand starts, so the next
                // launch skips the dialog even if this one exits early.
                editor.putInt("first_entry_app", 1);
                editor.commit();
                inithand();
            }

            @Override
            public void onRightBtnClick() {
                // The right button only opens a second dialog. Its agree button finishes the
                // activity without writing first_entry_app, so the privacy dialog shows again on
                // the next launch.
                LoginWarmTipDialog.getDefault().showTipDialog(MiBanSplashActivity.this, "", new LoginWarmTipDialog.OnClickListener() {
                    @Override
                    public void onBtnAgreeClick() {
                        finish();
                    }
                });
            }
        });
    }

    private void getMobileParam() {
        Map<String, String> params = new HashMap<>();
        // The common parameters are merged first, so any key put below with the same name replaces
        // the common value.
        params = getCommonParams(params);
        params.put("os_version", Utils.getSystemVersion());
        params.put("resolution", Utils.getWindow(this));
        params.put("net_type", Utils.getNetworkState(this));
        params.put("net_market", Utils.getOperatorName(this));
        params.put("device_name", Utils.getDeviceBrand());
        params.put("oaid", Config.OAID);
        params.put("channelNum", Utils.getchannel(this));
        params.put("pfid", "4");
        mPresenter.getMobileParam(params);
    }


    private void AutoLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("channelNum", Utils.getchannel(this));
        params.put("uid", String.valueOf(uid));
        params.put("ts", String.valueOf(ts));
        params.put("token", token);
        params.put("longitude", String.valueOf(Config.LONGITUDE));
        params.put("latitude", String.valueOf(Config.LATITUDE));
        params = getCommonParams(params);
        params.put("pfid", "4");
        params.put("city", Config.ADDRESS);
        // deviceid comes from the Shumei SDK, and watchman_token is the value stored by the
        // callback in rise().
        params.put("deviceid", SmAntiFraud.getDeviceId());
        params.put("watchman_token", Config.WatchMan_Token);
        mPresenter.autoLogin(params);
    }



    private void showNoticeDlg() {
        Map<String, String> params = new HashMap<>();
        params.put("pfid", "4");
        params.put("poptime", "2");
        // Config.uid still holds the uid restored in inithand, because login has not run yet at
        // this point.
        params.put("uid", String.valueOf(Config.uid));
        params = getCommonParams(params);
        mPresenter.fetchNoticeDlgData(params);
    }


    @Override
    public void Success(MobileParamBean responebean) {
        // A null bean shows a network toast and stops the chain, leaving the user on the splash
        // screen.
        if (responebean != null) {
            Config.IS_MATCHING = responebean.getIs_matching();
            Config.BIG_IMG = responebean.getBig_img();
            //网易云信的
            Config.secretket = responebean.getSecret_key();
            Config.neteaseSecretket = responebean.getBusiness_id();
            //小程序的
            Config.Applets_appid = responebean.getAppid();
            Config.Applets_gh_id = responebean.getGh_id();
            Config.Applets_pay_path = responebean.getPay_path();


            Config.is_frame = responebean.getIs_frame();
            Config.login_type = responebean.getLogin_type();

            // Of the values above, only the three applet values are persisted. The rest live in
            // Config for the current process only.
            SharedPreferences share = this.getSharedPreferences("Mychat2", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = share.edit();
            //小程序的
            editor.putString("Applets_appid", Config.Applets_appid);
            editor.putString("Applets_gh_id", Config.Applets_gh_id);
            editor.putString("Applets_pay_path", Config.Applets_pay_path);

            editor.commit();
            // This is the next step in the chain; its result arrives in successNoticeData.
            showNoticeDlg();
        } else {
            Toast.makeText(MyApplication.getApplication(), "网络不佳，请稍后重试！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void successLoginResponse(LoginRespone res) {
        if (res != null) {
            // The prefs and Config are written before routing because handlerRealNameFun reads
            // Config.sex, which saveConfigParam has just set.
            saveSharedPre(res);
            saveConfigParam(res);
            handlerRealNameFun(res);
        } else {
            startActivity(new Intent(MiBanSplashActivity.this, MiBanLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // finish() runs in both branches, so the splash never stays behind a screen opened here.
        finish();
    }


    @Override
    public void successNoticeData(NoticeBean bean) {
        // A notice of type 1 or 2 opens the login screen and passes the bean as an extra. A null
        // bean or any other type, such as 0, continues to goMain and the login check.
        if (bean != null && (bean.getType() == 1 || bean.getType() == 2)) {
            Intent intent = new Intent(MiBanSplashActivity.this, MiBanLoginActivity.class).putExtra("noticeBean", bean).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            goMain();
        }
    }


    /**
     * 跳转，限制操作
     */
    private void handlerRealNameFun(LoginRespone res) {
        // The teenager check comes first and overrides everything else. For example,
        // protect_status 1 with sex "0" always opens MiBanTeenagerActivity.
        if (res.getProtect_status() == 1 && "0".equals(res.getSex())) {
            startActivity(new Intent(MiBanSplashActivity.this, MiBanTeenagerActivity.class));
        } else if (uid != 0 && ts != 0 && !TextUtils.isEmpty(token)) {
            // An empty sex or "2" is treated as no gender chosen yet, and this check runs before
            // any real-name or profile status.
            if (TextUtils.isEmpty(res.getSex()) || res.getSex().equals("2")) {//未设置性别
                startActivity(new Intent(MiBanSplashActivity.this, MiBanSelectGenderActivity.class));
            } else if (res.getRealname_status() == 1) {
                startActivity(new Intent(MiBanSplashActivity.this, MiBanMainActivity.class));
            } else if (res.getMeans_status() == 0) {
                if (res.getSex().equals("0")) {
                    startActivity(new Intent(MiBanSplashActivity.this, MiBanMainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(MiBanSplashActivity.this, MiBanWomanUploadHeadActivity.class).putExtra("page", "CompleteInfoActivity"));
                }
            } else {
                // Config.sex was copied from res by saveConfigParam just before this runs, so this
                // compares the response's sex.
                if ("0".equals(Config.sex)) {
                    startActivity(new Intent(MiBanSplashActivity.this, MiBanMainActivity.class));
                } else {
                    // Because status 1 was handled above, this branch sees 0 or another value.
                    // With status 0 and auth data, the realname, idcard and mobile are copied into
                    // a new Realnameauth and passed along. Without auth data, only a toast is
                    // shown and no screen is opened. Any other status opens the real-name screen
                    // with no extras.
                    if (res.getRealname_status() == 0) {
                        if (res.getRealnameAuth() != null) {
                            Realnameauth realnameauth = new Realnameauth();
                            realnameauth.setRealname(res.getRealnameAuth().getRealname());
                            realnameauth.setIdcard(res.getRealnameAuth().getIdcard());
                            realnameauth.setMobile(res.getRealnameAuth().getMobile());
                            realnameauth.setRealname_status(res.getRealname_status());
                            startActivity(new Intent(MiBanSplashActivity.this, MiBanWomanRealnameActivity.class)
                                    .putExtra("gid", res.getRealnameAuth().getGname())
                                    .putExtra("realnameauth", realnameauth)
                                    .putExtra("page", "MiBanAlbumVideoActivity"));
                        } else {
                            Toast.makeText(MiBanSplashActivity.this, "登录出错！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        startActivity(new Intent(MiBanSplashActivity.this, MiBanWomanRealnameActivity.class));
                    }
                }
            }
        }
    }

    private void saveConfigParam(LoginRespone res) {
        Config.TASK_LINK = res.getTask_link();
        Config.INVITE_LINK = res.getInvite_link();
        Config.INVITE_SWITCH = res.getInvite_switch();
        Config.UI = res.getUi();
        Config.uid = res.getUid();
        Config.ts = res.getTs();
        Config.token = res.getToken();
        Config.uuid = res.getUuid();
        Config.user_sig = res.getUser_sig();
        Config.nickname = res.getInfo().getNickname();
        Config.avatar = res.getInfo().getAvatar();
        Config.video = res.getInfo().getVideo();
        Config.vip = res.getInfo().getVip();
        Config.is_show_videochat_btn = res.getIs_show_videochat_btn();
        Config.mobile = res.getMobile();
        Config.wx = res.getWx();
        Config.sex = res.getSex();
        Config.userLoginNum = res.getUserLoginNum();
        Config.isTrue = res.getIsTrue();
        Config.greet_auth = res.getGreet_auth();
        Config.gold = res.getInfo().getGold();
        Config.REAL_NAME_STATUS = res.getRealname_status();
        Config.IS_AVATAR = res.getIs_avatar();
        Config.IS_MOBILE = res.getIs_mobile();
        Config.IS_CHECK_LOOK_ALBUM_VIDEO = res.getWhite_list().getStatus();
        Config.IS_WHITE = res.getWhite_list().getIs_white();
        Config.IS_TEENAGERDLG_POP = res.getIs_protect();
        Config.ACCOST_CONTROLLER = res.getAccost_controller();
        Config.USER_JWT = res.getUser_jwt();
        // Only a tv value of exactly 1 enables the flag; 0, 2 or any other value disables it.
        if(res.getTv() == 1){
            Config.TV_WALL_STITCH = true;
        }else {
            Config.TV_WALL_STITCH = false;
        }
    }

    private void saveSharedPre(LoginRespone res) {
        // The whole response is stored under "user_info". The individual fields below are what
        // inithand reads back on the next launch.
        SharedPreferenceUtils.getInstance().saveParam("user_info", res);
        SharedPreferences share = this.getSharedPreferences("Mychat2", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putLong("uid", res.getUid());
        editor.putLong("ts", res.getTs());
        editor.putString("uuid", res.getUuid());
        editor.putString("token", res.getToken());
        editor.putString("user_sig", res.getUser_sig());
        // type becomes "1" after a login, while inithand falls back to "0" when nothing has been
        // stored.
        editor.putString("type", "1");
        editor.putBoolean("is_vip", res.isIs_vip());
        editor.putString("user_sex", res.getSex());
        editor.putInt("is_show_videochat_btn", res.getIs_show_videochat_btn());
        editor.putInt("user_isTrue", res.getIsTrue());
        editor.putString("user_jwt", res.getUser_jwt());
        editor.commit();
    }


    @Override
    public void Fail(String msg) {
        // Fail only shows the message. It does not navigate, so the splash screen stays open.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 自动登录
     */
    private void goMain() {
        // All three values must be present. For example, uid 1001 and ts 5 with an empty token
        // still go to the login screen.
        if (uid != 0 && ts != 0 && !TextUtils.isEmpty(token)) {
            AutoLogin();
        } else {
            final Intent intent = new Intent(MiBanSplashActivity.this, MiBanLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void updateApk() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("channelNum", Utils.getchannel(this));
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        //渠道号
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        // The signature covers only the six entries already in the map. pub_key and android_id are
        // added afterwards, so they are not part of it.
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        mPresenter.update(params);
    }

    @Override
    public void Successup(UpdateRespone res) {

    }

    @Override
    public void failLogin(String msg) {
        // A failed auto-login falls back to the login screen and closes the splash.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        final Intent intent = new Intent(MiBanSplashActivity.this, MiBanLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * apiService is created in inithand, so this works only after that has run. The request runs
     * on the io scheduler and is observed on the main thread. Every observer callback is empty, so
     * both the result and any error are dropped.
     */
    private void sendTestLink(String steptxt) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("step", steptxt);
        apiService.apiTest(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> objectHttpResult) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
