/*
 * Runs the login screen. initView picks a background and shows any notice passed in the intent;
 * with no notice it requests permissions and reads install data. The permission result starts one
 * of two login flows, chosen by Config.login_type: the PhoneNumberAuthHelper flow
 * (oneKeyOauthInitView, then oneKeyOauthClick) or OneKeyLoginControl. Guest, weixin and mobile
 * logins each build a signed parameter map; guest and weixin requests go through
 * MiBanLoginPresenter, and mobile requests go straight through ApiService. Every successful
 * response runs saveSharedPre, saveConfigParam and handlerRealNameFun, which store the session,
 * open the next screen and finish this activity.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.alibaba.fastjson.JSON;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.gyf.immersionbar.ImmersionBar;
import com.ishumei.smantifraud.SmAntiFraud;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.sdklibrary.base.wx.share.MyWXLoginCallback;
import com.sdklibrary.base.wx.share.MyWXShare;
import com.sdklibrary.base.wx.share.MyWXUserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.bean.NoticeBean;
import com.zalbevan.miban.mychat.bean.Realnameauth;
import com.zalbevan.miban.mychat.common.bdLocation.BDLocationUtils;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.presenter.MiBanLoginPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.OneKeyLoginControl;
import com.zalbevan.miban.mychat.util.SharedPreferenceUtils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.ImageNoticeTipDialog;
import com.zalbevan.miban.mychat.util.dialog.LoginUserPrivacyTipDialog;
import com.zalbevan.miban.mychat.util.dialog.LoginWarmTipDialog;
import com.zalbevan.miban.mychat.util.dialog.NoticeTipDialog;
import com.zalbevan.miban.mychat.util.dialog.TuiKitMSGTipDialog;
import com.zalbevan.miban.mychat.view.MiBanLoginView;
import com.zalbevan.miban.mychat.view.MiBanSrcScrollFrameLayout;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Serves as the MiBanLoginView for its own presenter. The presenter reports guest and weixin login
 * results back through Success or Fail.
 */
public class MiBanLoginActivity extends BaseActivity<MiBanLoginPresenter> implements MiBanLoginView {

    @BindView(R.id.miyou_bg_login_layout)
    LinearLayout miyou_bg_login_layout;
    @BindView(R.id.scrollbg_login_layout)
    MiBanSrcScrollFrameLayout scrollbg_login_layout;
    /**
     * Stays null until oneKeyOauthInitView runs. The OneKeyLoginControl flow can reach MoblieLogin
     * without ever setting it, so MoblieLogin's callbacks check it for null before closing the
     * auth page.
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    /**
     * Kept in a field because the same listener instance is given both to
     * PhoneNumberAuthHelper.getInstance and to setAuthListener.
     */
    private TokenResultListener mTokenListener;
    /**
     * Holds the last token taken from a successful token callback, just before that token is
     * passed to MoblieLogin.
     */
    private String token;
    private TextView switchTV;
    /**
     * Only SERVICE_TYPE_LOGIN is passed to checkEnvAvailable in this class.
     */
    private static final int SERVICE_TYPE_AUTH = 1;
    private static final int SERVICE_TYPE_LOGIN = 2;
    private String secretket = "YOUR_AUTH_SDK_SECRET";
    /**
     * Set to 1 whenever a token-success callback is handled and to 0 on a token failure, whatever
     * the result code.
     */
    private int phonelogin_flag = 1;
    /**
     * Filled in initView from HttpConfig's shared Retrofit, and used only to build apiService.
     */
    public Retrofit mRetrofit;
    private ApiService apiService;
    @BindView(R.id.bom_layout)
    LinearLayout bom_layout;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    /**
     * Agreement checkbox state, either 0 or 1. Tapping bom_layout toggles it. The guest, phone and
     * weixin buttons in onViewClick act only when it is 1. It starts at 0, so the user must tick
     * the box again each time this activity is created.
     */
    private int is_select = 0;

    @Override
    public void initData() {
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Registers this activity with MyApplication before any other setup runs.
        MyApplication.addActivity_(this);
        initImmersionBar();
        // Creates the presenter here, before any click handler can call mPresenter.
        mPresenter = new MiBanLoginPresenter(this);
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        // Builds the ApiService here so that MoblieLogin can call AliMobileLogin directly without
        // going through the presenter.
        apiService = mRetrofit.create(ApiService.class);
        // A Config.BIG_IMG of 0 shows the static background; any other value shows the scrolling
        // one. configLoginTokenPort makes the same choice for the auth page layout.
        if (Config.BIG_IMG == 0) {
            miyou_bg_login_layout.setVisibility(LinearLayout.VISIBLE);
            scrollbg_login_layout.setVisibility(LinearLayout.GONE);
        } else {
            miyou_bg_login_layout.setVisibility(LinearLayout.GONE);
            scrollbg_login_layout.setVisibility(LinearLayout.VISIBLE);
        }
        // When a notice bean is passed, only its dialog is shown. In that case permissions are not
        // requested, install data is not read and no login flow starts from this method.
        NoticeBean noticeBean = (NoticeBean) getIntent().getSerializableExtra("noticeBean");
        if (noticeBean != null) {
            // Type 1 opens the text notice dialog and type 2 opens the image notice dialog. Any
            // other type only shows an error toast. Both dialog listeners are empty, so closing a
            // dialog leaves the screen idle.
            if (noticeBean.getType() == 1) {
                NoticeTipDialog.getDefault().showTipDialog(MiBanLoginActivity.this, noticeBean.getTitle(), noticeBean.getSubtitle(), noticeBean.getContent(), noticeBean.getJump_type(), noticeBean.getJump_url(), new NoticeTipDialog.OnClickListener() {
                    @Override
                    public void onBtnCloseClick() {

                    }

                    @Override
                    public void onBtnClick() {

                    }
                });
            } else if (noticeBean.getType() == 2) {
                ImageNoticeTipDialog.getDefault().showTipDialog(MiBanLoginActivity.this, noticeBean.getContent(), noticeBean.getJump_type(), noticeBean.getJump_url(), new ImageNoticeTipDialog.OnClickListener() {
                    @Override
                    public void onBtnCloseClick() {

                    }

                    @Override
                    public void onBtnClick() {

                    }
                });
            } else {
                ToastUtil.toastShortMessage("数据出错，请重试！");
            }
        } else {
            //申请权限
            applicationAuthority();
            // The install lookup finishes asynchronously. A login started before it returns still
            // sees an empty channel key, so that request uses the fallback from Utils.getComment
            // instead.
            getOpenInstallData();
            // A non-empty TUIKIT_BANNED_LIVE_MSG extra is shown in its own dialog, alongside the
            // permission request.
            String Tuimessage = getIntent().getStringExtra("TUIKIT_BANNED_LIVE_MSG");
            if (!TextUtils.isEmpty(Tuimessage)) {
                TuiKitMSGTipDialog.getDefault().showTipDialog(MiBanLoginActivity.this, Tuimessage);
            }

        }
    }

    private void getOpenInstallData() {
        // On callback, stores the custom data attached at install time in
        // Config.SHAREINSTALL_channel_key. Every login builder sends that value when it is
        // non-empty and sends Utils.getComment otherwise.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData ad) {
                ad.getChannel();
                //安装时携带的自定义数据
                Config.SHAREINSTALL_channel_key = ad.getData();
                Log.d("OpenInstall", "getInstall : installData = " + ad.toString());
            }
        });
    }


    /**
     * Shows the privacy dialog. The left button goes on to the permission request. The right
     * button opens a warm-tip dialog whose agree button calls this method again, so the user loops
     * between the two dialogs until the left button is chosen.
     */
    private void handleLoginPrivacyDlg() {
        LoginUserPrivacyTipDialog.getDefault().showTipDialog(MiBanLoginActivity.this, Config.login_privacy_dlg, new LoginUserPrivacyTipDialog.OnClickListener() {
            @Override
            public void onLeftBtnClick() {
                applicationAuthority();
            }

            @Override
            public void onRightBtnClick() {
                LoginWarmTipDialog.getDefault().showTipDialog(MiBanLoginActivity.this, "", new LoginWarmTipDialog.OnClickListener() {
                    @Override
                    public void onBtnAgreeClick() {
                          handleLoginPrivacyDlg();
                    }
                });
            }
        });
    }


    @Override
    protected void initImmersionBar() {
        // Makes the status bar transparent and sets fitsSystemWindows to false, so the layout
        // draws beneath the status bar; the status bar uses dark text and the navigation bar is
        // black.
        ImmersionBar.with(this).
                navigationBarColor(R.color.black)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)//状态栏字体是深色
                .flymeOSStatusBarFontColor(R.color.black)
                .init();

    }


    /**
     * ButterKnife binds this one handler to six views, and the switch on the view id selects the
     * action.
     */
    @OnClick({R.id.clauseText, R.id.agreetext, R.id.login_text, R.id.phonelogin, R.id.wechatlogin, R.id.bom_layout})
    protected void onViewClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.clauseText:
                intent = new Intent(MiBanLoginActivity.this, MiBanAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.agreetext:
                intent = new Intent(MiBanLoginActivity.this, MiBanClauseActivity.class);
                startActivity(intent);
                break;
            case R.id.login_text:
                // This check, repeated for the phone and weixin buttons, blocks each login route
                // until the agreement box is ticked (is_select == 1).
                if (is_select != 1) {
                    ToastUtil.toastShortMessage("请阅读并同意相关协议和条款");
                } else {
                    // Config.Tourist is set to true before the request is sent, and nothing here
                    // resets it if the guest login then fails.
                    Config.Tourist = true;
                    //游客登录
                    GuestLogin();
                }
                break;
            case R.id.phonelogin:
                if (is_select != 1) {
                    ToastUtil.toastShortMessage("请阅读并同意相关协议和条款");
                } else {

                    intent = new Intent(MiBanLoginActivity.this, MiBanPhoneLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.wechatlogin:
                if (is_select != 1) {
                    ToastUtil.toastShortMessage("请阅读并同意相关协议和条款");
                } else {
                    // loginFail and loginCancel are empty, so a failed or cancelled weixin login
                    // leaves the user on this screen with no message.
                    MyWXShare.newInstance(this).login(new MyWXLoginCallback() {
                        @Override
                        public void loginSuccess(MyWXUserInfo info) {
                            weixinLogin(info.getOpenid(), info.getUnionid(), info.getAccess_token(), info.getNickname(), info.getSex(), info.getProvince(), info.getHeadimgurl(), info.getCity());
                        }

                        @Override
                        public void loginFail() {
                        }

                        @Override
                        public void loginCancel() {
                        }
                    });
                }
                break;
            case R.id.bom_layout:

                // Flips is_select between 0 and 1 and shows the tick image only while it is 1.
                if (is_select == 0) {
                    is_select = 1;
                    iv_select.setVisibility(View.VISIBLE);
                } else {
                    is_select = 0;
                    iv_select.setVisibility(View.GONE);
                }

                break;
        }

    }

    /**
     * Builds the weixin login request from the profile returned by the weixin login. yysign is
     * computed from the map as it stands at that moment, so only the entries put before it are
     * covered by the signature. Moving a put across the sign line changes what the server receives
     * as signed.
     */
    private void weixinLogin(String openid, String uniongid, String access_token, String name, int sex, String province, String imgurl, String city) {
        Map<String, String> params = new HashMap<>();
        params.put("channelNum", Utils.getchannel(this));
        // Config.SHAREINSTALL_channel_key must be non-null here. An empty value means no install
        // data has arrived yet, so the value from Utils.getComment is sent instead.
        if (Config.SHAREINSTALL_channel_key.equals("")) {
            params.put("channel_key", Utils.getComment(this));
        } else {
            params.put("channel_key", Config.SHAREINSTALL_channel_key);
        }
        params.put("openid", openid);
        params.put("unionid", uniongid);
        params.put("access_token", access_token);
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        // chid is always sent as "0" by all three login builders.
        params.put("chid", "0");
        params.put("longitude", String.valueOf(Config.LONGITUDE));
        params.put("latitude", String.valueOf(Config.LATITUDE));
        params.put("imei", Utils.getIMEI(this));
        // The timestamp has to be put before yysign so that it is part of the signed content.
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("pfid", "4");
        params.put("android_id", Utils.getAndroidId(this));
        params.put("nickname", name);
        // The integer sex is sent as a string; for example, 1 becomes "1".
        params.put("sex", "" + sex);
        params.put("province", province);
        params.put("headimgurl", imgurl);
        params.put("city", city);
        params.put("oaid", Config.OAID);
        params.put("deviceid", SmAntiFraud.getDeviceId());
        params.put("watchman_token", Config.WatchMan_Token);
        // The presenter sends the request and reports back through Success or Fail.
        mPresenter.weixinLogin(params);
    }

    /**
     * Builds the guest login request with the same signing layout as weixinLogin: the fields up to
     * yytime are signed, and pub_key, pfid, android_id, city, oaid, deviceid and watchman_token
     * are added afterwards. city comes from Config.ADDRESS.
     */
    private void GuestLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("channelNum", Utils.getchannel(this));
        if (Config.SHAREINSTALL_channel_key.equals("")) {
            params.put("channel_key", Utils.getComment(this));
        } else {
            params.put("channel_key", Config.SHAREINSTALL_channel_key);
        }
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("longitude", String.valueOf(Config.LONGITUDE));
        params.put("latitude", String.valueOf(Config.LATITUDE));
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("pfid", "4");
        params.put("android_id", Utils.getAndroidId(this));
        params.put("city", Config.ADDRESS);
        params.put("oaid", Config.OAID);
        params.put("deviceid", SmAntiFraud.getDeviceId());
        params.put("watchman_token", Config.WatchMan_Token);
        mPresenter.GuestLogin(params);
    }

    /**
     * token comes from the PhoneNumberAuthHelper callback, which passes an empty accessToken, or
     * from OneKeyLoginControl, which supplies both values. aliToken is put before yysign and is
     * signed, while login_type and access_token are added after it and are not.
     */
    private void MoblieLogin(String token, String accessToken) {
        Map<String, String> params = new HashMap<>();
        params.put("channelNum", Utils.getchannel(this));
        if (Config.SHAREINSTALL_channel_key.equals("")) {
            params.put("channel_key", Utils.getComment(this));
        } else {
            params.put("channel_key", Config.SHAREINSTALL_channel_key);
        }
        params.put("aliToken", token);
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("longitude", String.valueOf(Config.LONGITUDE));
        params.put("latitude", String.valueOf(Config.LATITUDE));
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("pfid", "4");
        params.put("android_id", Utils.getAndroidId(this));
        params.put("city", Config.ADDRESS);
        params.put("oaid", Config.OAID);
        params.put("deviceid", SmAntiFraud.getDeviceId());
        params.put("login_type", String.valueOf(Config.login_type));
        params.put("access_token", accessToken);
        params.put("watchman_token", Config.WatchMan_Token);

        // The request runs on the IO scheduler and its results are delivered on the main thread,
        // because the callbacks show toasts, start activities and close the auth page.
        apiService.AliMobileLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<LoginRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<LoginRespone> data) {
                        // errno is compared as a string. "0" passes the payload to
                        // AliMobileLoginSuccess; any other value shows the server's errmsg.
                        if (data.getErrno().equals("0")) {
                            AliMobileLoginSuccess(data.getData());
                        } else if (!data.getErrno().equals("0")) {
                            ToastUtil.toastShortMessage(data.getErrmsg());
                        } else {
                            ToastUtil.toastShortMessage("未知错误:" + data.getErrno() + data.getErrmsg());
                        }
                        // The auth page is closed after any response, so it does not stay on top
                        // of the next activity or of the error toast.
                        if (mAlicomAuthHelper != null) {
                            mAlicomAuthHelper.quitLoginPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure shows a generic login error and also closes
                        // the auth page.
                        ToastUtil.toastShortMessage("登录出错！");
                        if (mAlicomAuthHelper != null) {
                            mAlicomAuthHelper.quitLoginPage();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Runs the same three steps as Success, so the mobile route and the presenter routes store
     * identical state. The order matters: handlerRealNameFun reads Config.sex, which
     * saveConfigParam has just set.
     */
    public void AliMobileLoginSuccess(LoginRespone mRespone) {
        saveSharedPre(mRespone);
        saveConfigParam(mRespone);
        handlerRealNameFun(mRespone);
    }

    /**
     * Saves the whole response under "user_info" through SharedPreferenceUtils, and selected
     * fields in the "Mychat2" preferences. commit writes synchronously, so these values are stored
     * before handlerRealNameFun starts the next activity.
     */
    private void saveSharedPre(LoginRespone mRespone) {
        SharedPreferenceUtils.getInstance().saveParam("user_info", mRespone);
        SharedPreferences sp = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putLong("uid", mRespone.getUid());
        ed.putLong("ts", mRespone.getTs());
        ed.putString("uuid", mRespone.getUuid());
        ed.putString("token", mRespone.getToken());
        ed.putString("user_sig", mRespone.getUser_sig());
        // "type" is written as "1" no matter which login route produced the response.
        ed.putString("type", "1");
        ed.putBoolean("is_vip", mRespone.isIs_vip());
        ed.putInt("is_show_videochat_btn", mRespone.getIs_show_videochat_btn());
        ed.putString("user_sex", mRespone.getSex());
        ed.putInt("user_isTrue", mRespone.getIsTrue());
        ed.putString("user_jwt", mRespone.getUser_jwt());
        Log.e("dd", String.valueOf(mRespone.getUid()));
        ed.commit();
    }

    /**
     * Copies the response into static Config fields that other screens read. getInfo() and
     * getWhite_list() are dereferenced directly, so the response must include both objects.
     */
    private void saveConfigParam(LoginRespone mRespone) {

        Config.TASK_LINK = mRespone.getTask_link();
        Config.INVITE_LINK = mRespone.getInvite_link();
        Config.INVITE_SWITCH = mRespone.getInvite_switch();
        Config.UI = mRespone.getUi();

        Config.uid = mRespone.getUid();
        Config.ts = mRespone.getTs();
        Config.token = mRespone.getToken();
        Config.uuid = mRespone.getUuid();
        Config.user_sig = mRespone.getUser_sig();
        Config.nickname = mRespone.getInfo().getNickname();
        Config.avatar = mRespone.getInfo().getAvatar();
        Config.video = mRespone.getInfo().getVideo();
        Config.vip = mRespone.getInfo().getVip();
        Config.is_show_videochat_btn = mRespone.getIs_show_videochat_btn();
        Config.mobile = mRespone.getMobile();
        Config.wx = mRespone.getWx();
        Config.sex = mRespone.getSex();
        Config.userLoginNum = mRespone.getUserLoginNum();
        Config.isTrue = mRespone.getIsTrue();
        Config.greet_auth = mRespone.getGreet_auth();
        Config.gold = mRespone.getInfo().getGold();

        Config.REAL_NAME_STATUS = mRespone.getRealname_status();
        Config.IS_AVATAR = mRespone.getIs_avatar();
        Config.IS_MOBILE = mRespone.getIs_mobile();
        Config.IS_CHECK_LOOK_ALBUM_VIDEO = mRespone.getWhite_list().getStatus();
        Config.IS_WHITE = mRespone.getWhite_list().getIs_white();
        Config.IS_TEENAGERDLG_POP = mRespone.getIs_protect();
        Config.ACCOST_CONTROLLER = mRespone.getAccost_controller();
        Config.USER_JWT = mRespone.getUser_jwt();
        // A tv value of 1 turns the wall switch on; any other value, including 0, turns it off.
        if (mRespone.getTv() == 1) {
            Config.TV_WALL_STITCH = true;
        } else {
            Config.TV_WALL_STITCH = false;
        }

    }

    /**
     * Picks the screen that follows login. For example, protect_status 1 with sex "0" opens the
     * teenager screen. Otherwise, an empty sex or "2" opens gender selection, and realname_status
     * 1 opens the main screen. If means_status is 0, sex "0" goes to main and other sexes go to
     * head upload. If means_status is anything else, realname_status 0 opens the real-name screen
     * with prefilled data, and other statuses open it without extras.
     */
    private void handlerRealNameFun(LoginRespone mRespone) {

        if (mRespone.getProtect_status() == 1 && "0".equals(mRespone.getSex())) {
            startActivity(new Intent(MiBanLoginActivity.this, MiBanTeenagerActivity.class));
        } else {

            if (!TextUtils.isEmpty(mRespone.getSex()) && !mRespone.getSex().equals("2")) {
                if (mRespone.getRealname_status() == 1) {
                    startActivity(new Intent(MiBanLoginActivity.this, MiBanMainActivity.class));
                } else {
                    if (mRespone.getMeans_status() == 0) {
                        if (mRespone.getSex().equals("0")) {
                            startActivity(new Intent(MiBanLoginActivity.this, MiBanMainActivity.class));
                        } else {
                            startActivity(new Intent(MiBanLoginActivity.this, MiBanWomanUploadHeadActivity.class)
                                    .putExtra("page", "CompleteInfoActivity"));
                        }
                    } else {
                        // Reads Config.sex rather than the response. It only matches the response
                        // because saveConfigParam has already copied it.
                        if ("0".equals(Config.sex)) {
                            startActivity(new Intent(MiBanLoginActivity.this, MiBanMainActivity.class));
                        } else {
                            if (mRespone.getRealname_status() == 0) {//去实名认证
                                // The real-name screen is opened with a prefilled Realnameauth
                                // bean, the group id and a "page" extra. Without realnameAuth,
                                // only a toast is shown.
                                if (mRespone.getRealnameAuth() != null) {
                                    Realnameauth bean = new Realnameauth();
                                    bean.setRealname(mRespone.getRealnameAuth().getRealname());
                                    bean.setIdcard(mRespone.getRealnameAuth().getIdcard());
                                    bean.setMobile(mRespone.getRealnameAuth().getMobile());
                                    bean.setRealname_status(mRespone.getRealname_status());
                                    startActivity(new Intent(MiBanLoginActivity.this, MiBanWomanRealnameActivity.class)
                                            .putExtra("gid", mRespone.getRealnameAuth().getGname())
                                            .putExtra("realnameauth", bean)
                                            .putExtra("page", "MiBanAlbumVideoActivity"));
                                } else {
                                    Toast.makeText(this, "登录出错！", Toast.LENGTH_SHORT).show();
                                }
                            } else {//其他状态，跳实名认证页
                                startActivity(new Intent(this, MiBanWomanRealnameActivity.class));
                            }
                        }
                    }
                }
            } else {
                startActivity(new Intent(MiBanLoginActivity.this, MiBanSelectGenderActivity.class));
            }
        }
        // Runs on every branch, including the toast-only branch, so the login screen always closes
        // once a response has been handled.
        finish();
    }

    @Override
    public void Success(LoginRespone mRespone) {
        saveSharedPre(mRespone);
        saveConfigParam(mRespone);
        handlerRealNameFun(mRespone);
    }

    @Override
    public void Fail(String message) {
        // Shows presenter failures as a long toast and keeps the user on this screen.
        ToastUtil.toastLongMessage(message);
    }

    /**
     * 一键登录相关
     */
    private void oneKeyOauthInitView() {
        // The SDK may call these methods off the main thread, so each body is posted with
        // runOnUiThread before it touches fields or the UI.
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {

                MiBanLoginActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e("xxxxxx", "onTokenSuccess:" + ret);
                        TokenRet tokenRet = null;
                        try {
                            // If parsing fails, tokenRet stays null and the code checks below
                            // never match, so only phonelogin_flag changes.
                            tokenRet = JSON.parseObject(ret, TokenRet.class);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        phonelogin_flag = 1;
                        if (tokenRet != null && "600024".equals(tokenRet.getCode())) {
                        }
                        if (tokenRet != null && "600001".equals(tokenRet.getCode())) {
                        }
                        // Only result code "600000" leads to a login request; its token is sent
                        // through MoblieLogin with an empty access token.
                        if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                            token = tokenRet.getToken();
                            MoblieLogin(token, "");
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String error) {
                Log.e("xxxxxx", "onTokenFailed:" + error);
                MiBanLoginActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        phonelogin_flag = 0;
                        // On failure, only the loading indicator is hidden; the auth page stays
                        // open so the user can pick another login method.
                        mAlicomAuthHelper.hideLoginLoading();
                    }
                });
            }
        };
        // Creates the helper with the listener above and configures it from Config.secretket.
        // configLoginTokenPort and oneKeyOauthClick both depend on this having run first.
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener);
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        mAlicomAuthHelper.setLoggerEnable(true);
        mAlicomAuthHelper.setAuthSDKInfo(Config.secretket);
        //检测一键登录服务是否可用
        mAlicomAuthHelper.checkEnvAvailable(SERVICE_TYPE_LOGIN);
    }

    private void initDynamicView() {
        // Builds a new TextView on each call: 50dp tall, placed 330dp below the top of the auth
        // page body and centred horizontally.
        switchTV = new TextView(getApplicationContext());

        //设置切换账号view
        RelativeLayout.LayoutParams mLoginWxButtonLP2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, BGAProgressBar.dp2px(this, 50));
        mLoginWxButtonLP2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mLoginWxButtonLP2.setMargins(0, BGAProgressBar.dp2px(this, 330), 0, 0);
        String str_for_phone_login = "其他手机号码登录" + " >";
        switchTV.setText(str_for_phone_login);
        switchTV.setTextColor(Color.WHITE);

        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        switchTV.setLayoutParams(mLoginWxButtonLP2);

    }

    private void configLoginTokenPort() {
        // Old XML and view registrations are removed before the new ones are added, so calling
        // this more than once does not stack duplicate custom views.
        initDynamicView();
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();
        //添加切换账号
        mAlicomAuthHelper.addAuthRegistViewConfig("switch_acc_tv", new AuthRegisterViewConfig.Builder()
                .setView(switchTV)
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(new CustomInterface() {
                    // Closes the auth page, then opens the manual phone login screen.
                    @Override
                    public void onClick(Context context) {
                        //切换方式点击事件
                        mAlicomAuthHelper.quitLoginPage();
                        Intent intent = new Intent(MiBanLoginActivity.this, MiBanPhoneLoginActivity.class);
                        startActivity(intent);
                    }
                }).build());
        //自定义布局
        mAlicomAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.srcscroll_layout, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        if (Config.BIG_IMG == 0) {
                            findViewById(R.id.miyou_bg_layout).setVisibility(LinearLayout.VISIBLE);
                            findViewById(R.id.scrollbg_layout).setVisibility(LinearLayout.GONE);
                        } else {
                            findViewById(R.id.miyou_bg_layout).setVisibility(LinearLayout.GONE);
                            findViewById(R.id.scrollbg_layout).setVisibility(LinearLayout.VISIBLE);
                        }

                        //微信登录
                        findViewById(R.id.wechatlogin_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The auth page is closed before the weixin login starts; a failed
                                // or cancelled weixin login therefore leaves only this activity on
                                // screen.
                                mAlicomAuthHelper.quitLoginPage();
                                MyWXShare.newInstance(MiBanLoginActivity.this).login(new MyWXLoginCallback() {
                                    @Override
                                    public void loginSuccess(MyWXUserInfo info) {
                                        weixinLogin(info.getOpenid(), info.getUnionid(), info.getAccess_token(), info.getNickname(), info.getSex(), info.getProvince(), info.getHeadimgurl(), info.getCity());
                                    }

                                    @Override
                                    public void loginFail() {
                                    }

                                    @Override
                                    public void loginCancel() {
                                    }
                                });
                            }
                        });
                        //游客登录
                        findViewById(R.id.login_text).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Unlike onViewClick, this guest path does not check is_select
                                // before setting Config.Tourist and sending the request.
                                Config.Tourist = true;
                                GuestLogin();
                            }
                        });

                    }
                }).build());

        // Uses sensor-driven portrait orientation, except on API level 26, where
        // SCREEN_ORIENTATION_BEHIND is used instead.
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // The privacy text links to Config.clause, and the privacy checkbox starts unchecked
        // (setPrivacyState(false)). The built-in switch-account control and the slogan are hidden,
        // leaving switchTV and the custom layout as the other ways to leave the page.
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《隐私协议》", Config.clause)
                .setAppPrivacyColor(Color.parseColor("#AAAAAA"), Color.parseColor("#FF5B5B"))
                .setPrivacyTextSize(12)
                .setPrivacyBefore("登录即同意")
                .setPrivacyEnd("并授权密伴获得本机号码")
                .setPrivacyMargin(20)
                .setNavColor(0x00000000)
                .setWebNavColor(Color.WHITE)
                .setNavReturnImgPath("back")
                .setNavHidden(true)
                .setNavReturnHidden(true)
                .setUncheckedImgPath("miyou_login_im_check_icon")
                .setCheckedImgPath("miyou_login_im_uncheck_icon")
                .setCheckboxHidden(false)
                .setPrivacyState(false)
                .setLogBtnToastHidden(false)
                .setStatusBarColor(Color.BLACK)
                .setStatusBarHidden(false)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setLightColor(false)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("miyou_login_logo")
                .setLogoOffsetY(20)
                .setLogoWidth(86)
                .setLogoHeight(86)
                .setNumberColor(Color.WHITE)
                .setNumberSize(23)
                .setNumFieldOffsetY(140)
                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSize(16)
                .setLogBtnWidth(288)
                .setLogBtnHeight(50)
                .setLogBtnBackgroundPath("miyou_auth_logineee_icon")
                .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setSwitchAccHidden(true)
                .setSloganHidden(true)
                .setPrivacyOffsetY_B(50)
                .setScreenOrientation(screenOrientation)
                .create());
    }

    /**
     * 获取登录TOKEN
     */
    private void oneKeyOauthClick() {
        // The auth page must be configured before the token request so that the custom views
        // appear on it. The token request uses a 5000 ms timeout.
        configLoginTokenPort();
        mAlicomAuthHelper.getLoginToken(this, 5000);

    }

    //申请读写外设、定位、手机状态权限
    private void applicationAuthority() {
        // Starts the same login flow whether permissions are granted or denied. Only the granted
        // path also starts location through BDLocationUtils.
        AndPermission.with(mActivity)
                .permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE
                )
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        BDLocationUtils mBdlocationutils = new BDLocationUtils(MiBanLoginActivity.this);
                        mBdlocationutils.doLocation();
                        mBdlocationutils.mLocationClient.start();
                        // A Config.login_type of 1 uses this class's PhoneNumberAuthHelper flow.
                        // Any other value hands over to OneKeyLoginControl, whose callbacks feed
                        // weixinLogin or MoblieLogin.
                        if (Config.login_type == 1) {
                            oneKeyOauthInitView();
                            oneKeyOauthClick();
                        } else {
                            new OneKeyLoginControl(MiBanLoginActivity.this, new OneKeyLoginControl.WechatLoginSuccessClicklistener() {

                                @Override
                                public void loginSuccess(MyWXUserInfo data) {
                                    weixinLogin(data.getOpenid(), data.getUnionid(), data.getAccess_token(), data.getNickname(), data.getSex(), data.getProvince(), data.getHeadimgurl(), data.getCity());
                                }

                                @Override
                                public void successToken(String token, String access_token) {
                                    MoblieLogin(token, access_token);
                                }
                            });
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The denied path first checks that mActivity is non-null, then shows a
                        // toast before starting the same login flow as the granted path.
                        if (mActivity != null) {
                            Toast.makeText(mActivity, "授权可正常使用", Toast.LENGTH_SHORT).show();
                            if (Config.login_type == 1) {
                                oneKeyOauthInitView();
                                oneKeyOauthClick();
                            } else {
                                new OneKeyLoginControl(MiBanLoginActivity.this, new OneKeyLoginControl.WechatLoginSuccessClicklistener() {

                                    @Override
                                    public void loginSuccess(MyWXUserInfo data) {
                                        weixinLogin(data.getOpenid(), data.getUnionid(), data.getAccess_token(), data.getNickname(), data.getSex(), data.getProvince(), data.getHeadimgurl(), data.getCity());
                                    }

                                    @Override
                                    public void successToken(String token, String access_token) {
                                        MoblieLogin(token, access_token);
                                    }
                                });
                            }
                        }
                    }
                }).start();

    }


}
