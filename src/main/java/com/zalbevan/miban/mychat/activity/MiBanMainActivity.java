/*
 * Runs the main tabbed screen: a RadioGroup swaps four fragments through switchFragment, while the
 * activity logs into the Tencent IM SDK through TUIKit, registers vendor push tokens, and reacts
 * to incoming IM messages and EventBus events. Start-up goes initView → initViews, which sets up
 * preferences, the presenter, the Retrofit service, the first fragment and the unread watcher,
 * then fires the update check, the chatted-user fetch and the location upload. initData follows,
 * starting the countdown handlers, registering on EventBus and logging into IM. Launch pop-ups
 * form a chain in which closing one dialog opens the next: update, teenager, avatar, greet list,
 * notice (handled in successNoticeData), new-user gift. Much state lives in static Config fields
 * shared with other screens, and onDestroy must undo what initData set up.
 */
package com.zalbevan.miban.mychat.activity;

import android.app.Activity;
import com.tencent.imsdk.v2.V2TIMConversation;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.mmBeauty.MMconifg;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.trtceventbus.TRTCEvent;
import com.tencent.trtceventbus.TRTCEventKey;
import com.tencent.special.download.DownTaskEntity;
import com.tencent.special.download.ResEntity;
import com.tencent.special.download.ResourceManager;
import com.tencent.special.effect.BigGiftEffectView;
import com.tencent.special.effect.EffectEntity;
import com.tencent.special.effect.EffectShowTask;
import com.tencent.trtchttp.TRTCApiService;
import com.tencent.trtchttp.TRTCHttpConfig;
import com.tencent.trtchttp.TRTCHttpResult;
import com.tencent.trtchttp.bean.TRTCGiftEffectRespon;
import com.tencent.trtchttp.easybarrage.Barrage;
import com.tencent.trtchttp.easybarrage.BarrageView;
import com.tencent.trtchttp.utils.TuikitConfig;
import com.tendcloud.tenddata.TCAgent;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.AnchorInfoRespone;
import com.zalbevan.miban.mychat.bean.BarrageRespon;
import com.zalbevan.miban.mychat.bean.GreetListRespone;
import com.zalbevan.miban.mychat.bean.GreetRecommendRespon;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.bean.NewPeopleGiftRespone;
import com.zalbevan.miban.mychat.bean.NoticeBean;
import com.zalbevan.miban.mychat.bean.StrategyRespone;
import com.zalbevan.miban.mychat.bean.UpdateRespone;
import com.zalbevan.miban.mychat.bean.V2NewMessageBean;
import com.zalbevan.miban.mychat.bean.VideoChatMatchEntity;
import com.zalbevan.miban.mychat.common.bdLocation.BDLocationUtils;
import com.zalbevan.miban.mychat.common.download.DownloadingDialog;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.fragment.MiBanDynamicFragment;
import com.zalbevan.miban.mychat.fragment.MiBanFirstFragment;
import com.zalbevan.miban.mychat.fragment.MiBanMessageFragment;
import com.zalbevan.miban.mychat.fragment.MiBanMyFragment;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.presenter.MiBanMainPresenter;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.CustomHelloMessage;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.IBaseLiveListener;
import com.zalbevan.miban.mychat.thirdparty.tim.helper.TUIKitLiveListenerManager;
import com.zalbevan.miban.mychat.thirdparty.tim.thirdpush.HUAWEIHmsMessageService;
import com.zalbevan.miban.mychat.thirdparty.tim.thirdpush.OPPOPushImpl;
import com.zalbevan.miban.mychat.thirdparty.tim.thirdpush.ThirdPushTokenMgr;
import com.zalbevan.miban.mychat.thirdparty.tim.utils.BrandUtil;
import com.zalbevan.miban.mychat.thirdparty.tim.utils.DemoLog;
import com.zalbevan.miban.mychat.thirdparty.trtc.TRTCMainActivity;
import com.zalbevan.miban.mychat.thirdparty.trtc.time.RxTimerUtil;
import com.zalbevan.miban.mychat.util.ActivityForeground;
import com.zalbevan.miban.mychat.util.CommonUtils;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.ProgressLoadingDialog;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.AffirmExitTipDialog;
import com.zalbevan.miban.mychat.util.dialog.FateCenterTipDialog;
import com.zalbevan.miban.mychat.util.dialog.GreetRecommendCenterTipDialog;
import com.zalbevan.miban.mychat.util.dialog.ImageNoticeTipDialog;
import com.zalbevan.miban.mychat.util.dialog.NewPeopleGiftTipDialog;
import com.zalbevan.miban.mychat.util.dialog.NonAgeTipDialog;
import com.zalbevan.miban.mychat.util.dialog.NoticeTipDialog;
import com.zalbevan.miban.mychat.util.dialog.SystemMessagesTipDialog;
import com.zalbevan.miban.mychat.util.dialog.TuiKitMSGTipDialog;
import com.zalbevan.miban.mychat.util.dialog.UploadHeadPhotoTipDialog;
import com.zalbevan.miban.mychat.util.dialog.UserPrivacyTipDialog;
import com.zalbevan.miban.mychat.util.dialog.VersionUpdateTipDialog;
import com.zalbevan.miban.mychat.util.dialog.VideoTicketTipDialog;
import com.zalbevan.miban.mychat.view.MiBanMainView;
import com.zhongjh.retrofitdownloadlib.http.DownloadHelper;
import com.zhongjh.retrofitdownloadlib.http.DownloadListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

/**
 * The implemented interfaces are the ways callbacks reach this screen: onCheckedChanged for tab
 * taps, the MiBanMainView methods (Successup, successNoticeData, setFOREGROUNDSuccess and the
 * empty ones), updateUnread from ConversationManagerKit, the download callbacks from
 * mDownloadHelper, and onChatedUser from TUIKit once initData has set TUIKit.chatInfoCallback to
 * this.
 */
public class MiBanMainActivity extends BaseActivity<MiBanMainPresenter> implements RadioGroup.OnCheckedChangeListener, MiBanMainView, ConversationManagerKit.MessageUnreadWatcher, DownloadListener, TUIKit.ChatInfoCallback {
    private static final String TAG = MiBanMainActivity.class.getSimpleName();
    /**
     * Created only in oneKeyOauthInitView; OauthPhone, configTokenPort, MoblieBind and the token
     * listener all call it, so that method must run before any of them.
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    private static final int SERVICE_TYPE_AUTH = 1;
    private static final int SERVICE_TYPE_LOGIN = 2;
    /**
     * Static handle to the most recent instance, set in initViews. onGetMessage(String),
     * getGreetRecommend and setDiaologVip use it as the context for intents and dialogs, so they
     * act through whichever instance ran initViews last.
     */
    public static Activity mActivity;
    private String token;
    @BindView(R.id.rg_main)
    RadioGroup mRadioGroup;
    @BindView(R.id.Rad_home)
    RadioButton Rad_home;
    @BindView(R.id.Rad_discovers)
    RadioButton Rad_discovers;
    @BindView(R.id.Rad_friends)
    RadioButton Rad_friends;
    @BindView(R.id.Rad_My)
    RadioButton Rad_My;
    @BindView(R.id.msg_total_unread)
    TextView mMsgUnread;
    /**
     * The fragment currently on screen. switchFragment hides it before showing the next one and
     * then moves it to the target, and ShowMsgEasyFloat compares it with shouyeFragment to stay
     * silent on the message tab.
     */
    private Fragment currentFragment;
    private List<Fragment> fragments = new ArrayList<>();
    public Retrofit mRetrofit;
    private ApiService apiService;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private ChatInfo chatInfo;
    private int reclen = 0;
    /**
     * Local copy of the "zhuangtai" entry in the "Mychat2" preferences. It is re-read just before
     * each optional pop-up (strategy display page, greet recommendation, system message); only the
     * value "0" lets those pop-ups appear, and initViews writes "0" on every start.
     */
    private String zhuangtai = "0";
    //声音震动
    private MediaPlayer mediaPlayer;
    private Vibrator mVibrator;
    /**
     * Shared between the message handlers and ShowMsgEasyFloat. onGetMessage or the
     * SHOW_MSG_EASYFLOAT event fills them, getAnchorinfo may replace avatar, and the float's
     * layout reads them when it is inflated.
     */
    private String avatar, lastContent;
    /**
     * All four tab fragments are built once, when the activity is constructed. switchFragment
     * keeps reusing these same instances and tags each by its class name, so a tab keeps its state
     * while hidden.
     */
    private Fragment firstFragment = MiBanFirstFragment.newInstance();
    private Fragment dynamicFragment = MiBanDynamicFragment.newInstance();
    private Fragment shouyeFragment = MiBanMessageFragment.newInstance();//消息
    private Fragment myFragment = MiBanMyFragment.newInstance();//我的
    public List<Integer> messageList = new ArrayList<>();
    public List<Integer> getMessageList() {
        return messageList;
    }
    /**
     * Set by the SYSTEMMESSAGES_MSG event and read only when the delayed show runnable runs three
     * seconds later, or when its content is clicked. A newer event in between replaces what gets
     * shown.
     */
    public V2NewMessageBean.RemindBean remindBeans;
    private int mScreenWidthDp;
    private int mScreenHeightDp;
    private TextView switchTV;
    private long exitTime = 0;
    private DownloadingDialog mDownloadingDialog;
    //下载类
    private DownloadHelper mDownloadHelper = new DownloadHelper(Config.url, this);
    private TokenResultListener mTokenListener;
    /**
     * Holds the text of the last "type10" IM message. exit() passes it to the login screen as
     * TUIKIT_BANNED_LIVE_MSG and clears it afterwards; the LOGINOUT event clears it before calling
     * exit().
     */
    private String tuikit_Banned_live_text = "";

    /**
     * Each resume checks the current intent for an offline-push call, then clears locationCity so
     * the next location fix is uploaded even if the city has not changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handleOfflinePush();
        locationCity = "";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    /**
     * Hands TUIKit the current uid, this activity and the VIP count before the push tokens and
     * views are set up. This runs before initData, which later sets the callback that makes
     * onChatedUser fire.
     */
    @Override
    public void initView() {
        TUIKit.initChatedUserMap("" + Config.uid, this);
        TUIKit.chatedUser("" + Config.uid, this, Config.VIP_NUM + "");
        prepareThirdPushToken();
        initViews();
    }

    /**
     * setIntent replaces the stored intent, so handleOfflinePush in the onResume that follows
     * reads the new extras. initViews runs again in full: it re-shows firstFragment and repeats
     * the network calls. The webType extra then picks a tab: "1" friends, "2" discovers, "3" home.
     * Any other value, or none, leaves firstFragment showing. mRadioGroup.check fires
     * onCheckedChanged, which does the actual fragment switch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        prepareThirdPushToken();
        initViews();
        String WEBTYPE = intent.getStringExtra("webType");
        if (WEBTYPE != null) {
            if ("1".equals(WEBTYPE)) {
                mRadioGroup.check(R.id.Rad_friends);
            } else if ("2".equals(WEBTYPE)) {
                mRadioGroup.check(R.id.Rad_discovers);
            } else if ("3".equals(WEBTYPE)) {
                mRadioGroup.check(R.id.Rad_home);
            }
        }
    }

    /**
     * Sets up the shared state the rest of the screen depends on. This includes the static
     * mActivity, the "Mychat2" preferences, a fresh presenter, the tab listener, an empty chatInfo
     * and the Retrofit ApiService used by every direct request. After that it shows firstFragment,
     * the fragment of the friends tab, registers for unread counts and starts the three background
     * requests.
     */
    private void initViews() {
        MyApplication.addActivity_(this);
        mActivity = this;
        sharedPreferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Resets the pop-up gate to "0" on every initViews. commit() writes synchronously, so the
        // later reads of "zhuangtai" in this process see "0" until some other code writes a
        // different value.
        editor.putString("zhuangtai", "0");
        editor.commit();

        mPresenter = new MiBanMainPresenter(this);
        mRadioGroup.setOnCheckedChangeListener(this);

        chatInfo = new ChatInfo();

        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        //默认显示第一个
        switchFragment(firstFragment).commit();
        currentFragment = firstFragment;
        //未读消息监听
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        GroupChatManagerKit.getInstance();
        //检查更新
        updateApk();
        //查看已聊用户
        fetchRemoteChatedUserList();
        //上传地理位置
        getLocationData();
    }

    private String locationCity = "";

    /**
     * Location is only started when mPermissionsChecker, from the base class, reports the two
     * location permissions as granted; no permission is requested here. After start, every fix
     * delivered to the listener stores the city in Config.ADDRESS and goes through
     * updateLocationData's duplicate check.
     */
    private void getLocationData() {
        PERMISSIONS = new String[]{
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
        };
        if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            BDLocationUtils mLocation = new BDLocationUtils(this);
            mLocation.doLocation();
            mLocation.mLocationClient.start();
            mLocation.mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    Config.ADDRESS = bdLocation.getCity();
                    updateLocationData();
                }
            });
        }
    }

    /**
     * Uploads the city only when it differs from the last uploaded one. Example: the first fix
     * gives "A", so it is sent and locationCity becomes "A"; a later fix of "A" returns early;
     * onResume clears locationCity, so the next "A" is sent again. A null city never equals
     * locationCity here, so it is sent with a null "city" value. yysign is computed from the
     * entries already in the map, so pub_key, android_id and city are added after it and are not
     * part of its input.
     */
    private void updateLocationData() {
        if (Config.ADDRESS != null && Config.ADDRESS.equals(locationCity)) return;
        locationCity = Config.ADDRESS;
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        params.put("city", Config.ADDRESS);
        mPresenter.updateLocationData(params);
    }

    /**
     * First link of the launch pop-up chain after the update check. The teenager dialog only
     * appears when Config.IS_TEENAGERDLG_POP is 1 and Config.sex is "0". Its right button
     * continues to showHeadAndGreet, while its left button opens the teenager introduction page
     * with openStatus 0 and ends the chain there.
     */
    private void showTeenagerDlg() {
        if (Config.IS_TEENAGERDLG_POP == 1 && "0".equals(Config.sex)) {
            NonAgeTipDialog.getDefault().showTipDialog(this, new NonAgeTipDialog.OnClickListener() {
                @Override
                public void onRightBtnClick() {
                    showHeadAndGreet();
                }

                @Override
                public void onLeftBtnClick() {
                    startActivity(new Intent(MiBanMainActivity.this, MiBanTeenagerIntroduceActivity.class).putExtra("openStatus", 0));
                }
            });
        } else {
            showHeadAndGreet();
        }
    }

    /**
     * When Config.IS_AVATAR is 1 the upload-avatar dialog comes first, and its button leads on to
     * greetFate; otherwise greetFate runs at once.
     */
    private void showHeadAndGreet() {
        if (Config.IS_AVATAR == 1) {
            UploadHeadPhotoTipDialog.getDefault().showTipDialog(this, "", new UploadHeadPhotoTipDialog.OnClickListener() {
                @Override
                public void onBtnClick() {
                    greetFate();
                }
            });
        } else {
            greetFate();
        }
    }

    /**
     * Sends the last known push token to IM first, then tries to get a fresh one from the device
     * vendor. The branches are checked in a fixed order, Huawei, then vivo, then Heytap support,
     * so only the first match registers. A new Huawei or vivo token is stored and synced to IM
     * again. OPPO gets its notification channel created before register is called.
     */
    private void prepareThirdPushToken() {
        // 把已有的推送 token 同步到 IM 后台
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        if (BrandUtil.isBrandHuawei()) {
            // 华为 token 需在子线程获取
            new Thread() {
                @Override
                public void run() {
                    try {
                        String appId = AGConnectServicesConfig.fromContext(MiBanMainActivity.this).getString("client/app_id");
                        // This local token hides the activity's token field, so the Huawei token
                        // never reaches the field that MoblieBind uses.
                        String token = HmsInstanceId.getInstance(MiBanMainActivity.this).getToken(appId, "HCM");
                        DemoLog.i(TAG, "huawei get token:" + token);
                        // An empty or null token is ignored, so the token sent earlier by
                        // setPushTokenToTIM stays in use.
                        if (!TextUtils.isEmpty(token)) {
                            ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
                            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                        }
                    } catch (ApiException e) {
                        DemoLog.e(TAG, "huawei get token failed, " + e);
                    }
                }
            }.start();
        } else if (BrandUtil.isBrandVivo()) {
            DemoLog.i(TAG, "vivo support push: " + PushClient.getInstance(getApplicationContext()).isSupport());
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // Only state 0 is treated as success. Any other state only logs, and no vivo
                    // token is set.
                    if (state == 0) {
                        String regID = PushClient.getInstance(getApplicationContext()).getRegId();
                        DemoLog.i(TAG, "vivopush open vivo push success regId = " + regID);
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regID);
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    } else {
                        DemoLog.i(TAG, "vivopush open vivo push fail state = " + state);
                    }
                }
            });
        } else if (HeytapPushManager.isSupportPush()) {
            // 注册 OPPO 离线推送
            OPPOPushImpl oppoPush = new OPPOPushImpl();
            oppoPush.createNotificationChannel(this);
            HeytapPushManager.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", oppoPush);
        }
    }

    /**
     * Setting TUIKit.chatInfoCallback routes onChatedUser to this instance until onDestroy clears
     * it. The strategy countdown starts at once, since the first message is not delayed. The
     * greet-recommend countdown runs only for Config.sex "0". EventBus registration happens here,
     * so Event and message posts made before initData do not reach this activity. IM login is
     * skipped entirely when Config.user_sig is empty.
     */
    @Override
    public void initData() {
        TUIKit.chatInfoCallback = this;
        Log.e("Display", Config.isTrue + "-----" + Config.is_show_videochat_btn);
        STRATEGY_handler.sendEmptyMessage(Config.STRATEGY_MSG);
        if (Config.sex.equals("0")) {
            GREETRECOMMEND_handler.sendEmptyMessage(Config.GREETRECOMMEND_MSG);
        }
        if (Config.is_show_videochat_btn == 1) {
            if (Config.isTrue == 1 && Config.greet_auth == 1) {
                zhuangtai = getSharedPreferences("Mychat2", Context.MODE_PRIVATE).getString("zhuangtai", "0");
                if (zhuangtai.equals("0")) {
                }
            }
        }
        EventBus.getDefault().register(this);
        //登录IM
        if (!TextUtils.isEmpty(Config.user_sig)) {
            LoginIM();
        }
    }

    private void HearBeat() {
        // Sets up a repeating timer: getBarrageDataList runs once every 10 * 1000 ms, that is
        // every ten seconds.
        RxTimerUtil.intervalBarrageHeart(10 * 1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                //直播间弹幕获取
                getBarrageDataList();
            }
        });
    }

    /**
     * Builds the request map used by most calls in this class: uid, package name, version name,
     * chid "0", IMEI, time, then yysign from those entries, then pub_key and android_id. The
     * presenter sends it to the server.
     */
    private void fetchRemoteChatedUserList() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        mPresenter.fetchRemoteChatedUserList(params);
    }

    /**
     * TUIKit reports a user id through this callback. It is sent to the server as friend_uid next
     * to the current uid, using the same signed request map as the other calls.
     */
    @Override
    public void onChatedUser(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("friend_uid", userId);
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        mPresenter.chatedUser(params);
    }

    /**
     * The presenter sends the update check. Successup, which takes an UpdateRespone, is the start
     * of the launch pop-up chain.
     */
    private void updateApk() {
        Map<String, String> params = new HashMap<>();
        params.put("channelNum", Utils.getchannel(this));
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        params.put("uid", String.valueOf(Config.uid));
        mPresenter.update(params);
    }


    /**
     * Fetches the barrage list, running on Schedulers.io and delivering on the main thread. The
     * reply body is not used. A failure shows the throwable's message as a toast.
     */
    private void getBarrageDataList() {
        Map<String, String> params = new HashMap<>();
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        apiService.chargeBarrage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<BarrageRespon>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<BarrageRespon>> Result) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MiBanMainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Every tab resets selectcount and Config.MSG_EASYFLOAT_ISSHOW. Only Rad_home sets
     * Config.MSG_EASYFLOAT to 1, which turns off the floating preview in onGetMessage; the other
     * tabs set it to 0. commitAllowingStateLoss followed by executePendingTransactions applies the
     * switch right away and does not throw when state has already been saved.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.Rad_home:
                selectcount = 0;
                Config.MSG_EASYFLOAT = 1;
                Config.MSG_EASYFLOAT_ISSHOW = 0;
                switchFragment(shouyeFragment).commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
                break;
            case R.id.Rad_friends:
                selectcount = 0;
                Config.MSG_EASYFLOAT = 0;
                Config.MSG_EASYFLOAT_ISSHOW = 0;
                switchFragment(firstFragment).commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
                break;
            case R.id.Rad_discovers:
                selectcount = 0;
                Config.MSG_EASYFLOAT = 0;
                Config.MSG_EASYFLOAT_ISSHOW = 0;
                switchFragment(dynamicFragment).commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
                break;
            // The "My" tab copies the call log, then clears the other three buttons by hand before
            // showing myFragment.
            case R.id.Rad_My:
                AVCallManager.copyLog(this);
                Rad_friends.setChecked(false);
                Rad_discovers.setChecked(false);
                Rad_home.setChecked(false);
                selectcount = 0;
                Config.MSG_EASYFLOAT = 0;
                Config.MSG_EASYFLOAT_ISSHOW = 0;
                switchFragment(myFragment).commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
                break;
            default:
                break;
        }
    }

    /**
     * Fragment切换
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        if (!targetFragment.isAdded() && getSupportFragmentManager().findFragmentByTag(targetFragment.getClass().getName()) == null) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.mFragment, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction
                    .hide(currentFragment)
                    .show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * A single Runnable instance, so the postDelayed call in LoginIM and the removeCallbacks call
     * in onDestroy refer to the same object; a fresh lambda would not be removed.
     */
    private final Runnable loginIMAgain = this::LoginIM;

    /**
     * Shows the loading dialog unless the activity is finishing, then copies the sex and real-name
     * status into TUIKit statics before logging in. Success dismisses the dialog and drops it.
     * Failure, moved to the UI thread, toasts, drops the dialog and schedules loginIMAgain. The
     * retries keep going until a login succeeds or onDestroy removes the pending one, and each
     * retry builds a new loading dialog.
     */
    private void LoginIM() {
        if (mProgressLoadingDialog == null) {
            mProgressLoadingDialog = new ProgressLoadingDialog(this);
        }
        if (!this.isFinishing()) {
            mProgressLoadingDialog.showLoading();
        }
        TUIKit.userSex = Config.sex;
        TUIKit.USER_REAL_NAME_STATUS = Config.REAL_NAME_STATUS;
        TUIKit.login(String.valueOf(Config.uid), Config.user_sig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (mProgressLoadingDialog != null) {
                    mProgressLoadingDialog.dismissLoading();
                    mProgressLoadingDialog = null;
                }
            }

            @Override
            public void onError(final String module, final int errCode, final String errMsg) {
                MiBanMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MiBanMainActivity.this, "重连失败，请稍后再试...", Toast.LENGTH_SHORT).show();
                        Log.e("dd", "登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                        if (mProgressLoadingDialog != null) {
                            mProgressLoadingDialog.dismissLoading();
                            mProgressLoadingDialog = null;
                        }
                        // Tried again after a pause, not at once and again and again while it fails.
                        getWindow().getDecorView().postDelayed(loginIMAgain, 5000);
                    }
                });
            }
        });
    }

    /**
     * stop, reset and release free the player; setting it to null then makes MusicStart build a
     * new one next time rather than calling start on a released player.
     */
    private void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Undoes the setup from initData and initViews. It clears the static TUIKit callback, drops
     * pending countdown messages and the IM retry, closes the float, unregisters from EventBus,
     * cleans the gift effect queue, and frees the sound player and vibrator. The static Config
     * counters keep their values. The download is disposed only after super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        TUIKit.chatInfoCallback = null;
        if (STRATEGY_handler != null)
            STRATEGY_handler.removeMessages(Config.STRATEGY_MSG);
        getWindow().getDecorView().removeCallbacks(loginIMAgain);
        if (GREETRECOMMEND_handler != null)
            GREETRECOMMEND_handler.removeMessages(Config.GREETRECOMMEND_MSG);
        if (GREETRECOMMEND_two_handler != null)
            GREETRECOMMEND_two_handler.removeMessages(Config.GREETRECOMMEND_TWO_MSG);
        EasyFloat.dismiss(this);
        EventBus.getDefault().unregister(this);
        if (effectShowTask != null) effectShowTask.clean();
        stopMusic();
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
        super.onDestroy();

        //取消下载
        mDownloadHelper.dispose();
    }

    /**
     * Sends a greeting request for one aid through the presenter. greetmsgSuccess is empty, so a
     * result causes no change on screen.
     */
    private void greetmsg(String aid) {
        Map<String, String> params = new HashMap<>();
        params.put("aid", aid);
        params.put("uid", String.valueOf(Config.uid));
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        mPresenter.greetmsg(params);
    }

    /**
     * Integer.parseInt throws on a version_num that is not a whole number. Example: installed code
     * 12 and server "13", with a non-empty url and is_upgrade 1, shows the update dialog. Pressing
     * update downloads and does not continue the chain, while closing the dialog continues to
     * showTeenagerDlg. In every other case the chain moves straight to showTeenagerDlg.
     */
    @Override
    public void Successup(final UpdateRespone respone) {
        int version = AppUtils.getAppVersionCode();
        if (version < Integer.parseInt(respone.getVersion_num())) {
            if (!TextUtils.isEmpty(respone.getUrl()) && respone.getIs_upgrade() == 1) {
                VersionUpdateTipDialog.getDefault().showTipDialog(this, "发现新版本", respone.getContent(), respone.getType(), new VersionUpdateTipDialog.OnClickListener() {
                    @Override
                    public void onUpdateBtnClick() {
                        // getExternalFilesDir returns null when shared storage is not available,
                        // so the app's internal files directory is used in that case. The file
                        // then lands at <dir>/apk/aaa.apk.
                        File downloadDir = MiBanMainActivity.this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        if (downloadDir == null) {
                            downloadDir = MiBanMainActivity.this.getFilesDir();
                        }
                        mDownloadHelper.downloadFile(respone.getUrl(), downloadDir + "/apk", "aaa.apk");
                    }

                    @Override
                    public void onCloseBtnClick() {
                        showTeenagerDlg();
                    }
                });
            } else {
                showTeenagerDlg();
            }
        } else {
            showTeenagerDlg();
        }
    }

    @Override
    public void Success(UpdateRespone respone) {
    }

    @Override
    public void greetmsgSuccess(String aid) {
    }


    /**
     * Asks for the pop-up notice with pfid "4" and poptime "1"; getCommonParams from the base
     * class finishes the map.
     */
    private void showNoticeDlg() {
        Map<String, String> params = new HashMap<>();
        params.put("pfid", "4");
        params.put("poptime", "1");
        params.put("uid", String.valueOf(Config.uid));
        mPresenter.fetchNoticeDlgData(getCommonParams(params));
    }

    /**
     * A null bean skips straight to newPeopleGift. Type 1 shows a text notice and type 2 an image
     * notice, and only closing either of them continues to newPeopleGift. Any other type shows an
     * error toast, and the chain stops there.
     */
    @Override
    public void successNoticeData(NoticeBean bean) {
        if (bean == null) {
            newPeopleGift();
        } else {
            if (bean.getType() == 1) {
                NoticeTipDialog.getDefault().showTipDialog(this, bean.getTitle(), bean.getSubtitle(), bean.getContent(), bean.getJump_type(), bean.getJump_url(), new NoticeTipDialog.OnClickListener() {
                    @Override
                    public void onBtnClick() {

                    }

                    @Override
                    public void onBtnCloseClick() {
                        newPeopleGift();
                    }
                });
            } else if (bean.getType() == 2) {
                ImageNoticeTipDialog.getDefault().showTipDialog(this, bean.getContent(), bean.getJump_type(), bean.getJump_url(), new ImageNoticeTipDialog.OnClickListener() {
                    @Override
                    public void onBtnClick() {

                    }

                    @Override
                    public void onBtnCloseClick() {
                        newPeopleGift();
                    }
                });
            } else {
                ToastUtil.toastShortMessage("数据出错，请重试！");
            }
        }
    }

    /**
     * Loads the greet list. Status 1 shows the fate dialog. Other statuses skip it. In both cases
     * the chain goes on to showNoticeDlg, but only when Config.is_show_videochat_btn is 1. Null
     * data shows errmsg as a toast, and a network error is silent; both end the chain. The
     * UPDATE_GREET event also runs this, which repeats the notice step.
     */
    private void greetFate() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        apiService.greetList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<GreetListRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<GreetListRespone> Result) {
                        if (Result.getData() != null) {
                            if (Result.getData().getStatus() == 1) {
                                FateCenterTipDialog.getDefault().showTipDialog(MiBanMainActivity.this, Result.getData(), new FateCenterTipDialog.OnClickListener() {
                                    @Override
                                    public void onSignBtnClick(List<Integer> list) {
                                        //点击结缘
                                        if (list.size() > 0) {
                                            String aids = new Gson().toJson(list);
                                            userGreet(aids);
                                        } else {
                                            ToastUtil.toastLongMessage("请至少选择一个人搭讪");
                                        }
                                        if (Config.is_show_videochat_btn == 1) {
                                            showNoticeDlg();
                                        }
                                    }

                                    @Override
                                    public void onCloseBtnClick() {
                                        if (Config.is_show_videochat_btn == 1) {
                                            showNoticeDlg();
                                        }
                                    }
                                });
                            } else {
                                if (Config.is_show_videochat_btn == 1) {
                                    showNoticeDlg();
                                }
                            }
                        } else {
                            Toast.makeText(MiBanMainActivity.this, Result.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //新人礼包弹窗
    private void newPeopleGift() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        apiService.newPeopleGift(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<NewPeopleGiftRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<NewPeopleGiftRespone> Result) {
                        if (Result.getData() != null) {
                            if (Config.sex.equals("0")) {
                                if (Result.getData().getStatus() != 0) {
                                    showNewPeopleGiftDlg(Result.getData().getCoin_num() + "", Result.getData().getCoupon_num() + "");
                                }
                            } else {
                                if (Result.getData().getStatus() != 0) {
                                    String notice = Result.getData().getNotice();
                                    UserPrivacyTipDialog.getDefault().showTipDialog(MiBanMainActivity.this, TextUtils.isEmpty(notice) ? "" : notice, null);
                                }
                            }
                        } else {
                            Toast.makeText(MiBanMainActivity.this, Result.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * str_milk and str_vip receive the coin and coupon counts. Both buttons open the same match
     * page.
     */
    private void showNewPeopleGiftDlg(String str_milk, String str_vip) {
        NewPeopleGiftTipDialog.getDefault().showTipDialog(this, str_milk, str_vip, new NewPeopleGiftTipDialog.OnClickListener() {
            @Override
            public void onBtnRandomClick() {
                Intent intent = new Intent(MiBanMainActivity.this, MiBanCardiacMatchActivity.class);
                startActivity(intent);
            }

            @Override
            public void onBtnClick() {
                Intent intent = new Intent(MiBanMainActivity.this, MiBanCardiacMatchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the chosen aids. The success toast appears for any reply that reaches onNext, since
     * the reply is not inspected, and errors are silent.
     */
    private void userGreet(String aids) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("aids", aids);
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        apiService.greetUserGreet(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> Result) {
                        Toast.makeText(MiBanMainActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void Fail(String failMsg) {
    }

    /**
     * 速配倒计时，每秒递减，归零后请求速配数据
     */
    Handler STRATEGY_handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == Config.STRATEGY_MSG) {
                Config.STRATEGY_TIME--;
                if (Config.STRATEGY_TIME == 0) {
                    STRATEGY_handler.removeMessages(Config.STRATEGY_MSG);
                    STRATEGY();
                } else {
                    STRATEGY_handler.sendEmptyMessageDelayed(Config.STRATEGY_MSG, 1000);
                }
            }
        }
    };

    /**
     * Sends the current aid and greet count, then takes the server's next wait time, count and aid
     * before deciding what happens next. Types 1 and 5 restart the countdown. Type 2 opens the
     * display page if the gate is "0" and anchor info is present, and does not restart the
     * countdown; with a gate other than "0" it restarts. Type 3 clears aid and count, then
     * restarts. Any other type stops the countdown. A network error leaves it stopped until a
     * REFRESH event arrives.
     */
    private void STRATEGY() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("aid", Config.STRATEGY_AID);
        params.put("greet_num", String.valueOf(Config.STRATEGY_NUM));
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        apiService.getSTRATEGY(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<StrategyRespone>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<StrategyRespone> Result) {
                if (Result.getData() != null) {
                    Config.STRATEGY_TIME = Result.getData().getGreet_time();
                    Config.STRATEGY_NUM = Result.getData().getGreet_num();
                    Config.STRATEGY_AID = Result.getData().getAid() + "";
                    if (Result.getData().getGreet_type() == 1 || Result.getData().getGreet_type() == 5) {
                        STRATEGY_handler.sendEmptyMessage(Config.STRATEGY_MSG);

                    } else if (Result.getData().getGreet_type() == 2) {
                        SharedPreferences preferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
                        zhuangtai = preferences.getString("zhuangtai", "0");
                        if (zhuangtai.equals("0")) {
                            if (Result.getData().getAnchor_info() != null) {
                                //打开主播展示页
                                Intent intent = new Intent(MiBanMainActivity.this, MiBanDisplayActivity.class);
                                intent.putExtra("video", Result.getData().getAnchor_info().getVideo());
                                intent.putExtra("aid", Config.STRATEGY_AID);
                                intent.putExtra("avatar", Result.getData().getAnchor_info().getAvatar());
                                intent.putExtra("nickname", Result.getData().getAnchor_info().getNickname());
                                startActivity(intent);
                            }
                        } else {
                            STRATEGY_handler.sendEmptyMessage(Config.STRATEGY_MSG);
                        }
                    } else if (Result.getData().getGreet_type() == 3) {
                        Config.STRATEGY_AID = "0";
                        Config.STRATEGY_NUM = 0;
                        STRATEGY_handler.sendEmptyMessage(Config.STRATEGY_MSG);
                    } else {
                        if (STRATEGY_handler != null) STRATEGY_handler.removeMessages(Config.STRATEGY_MSG);
                    }
                } else {
                    Toast.makeText(MiBanMainActivity.this, Result.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 消息显示
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(V2TIMMessage message) {
        if (message.getSender().equals(String.valueOf(Config.uid))) return;
        String type = "";
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            final V2TIMCustomElem elem = message.getCustomElem();
            CustomHelloMessage data = null;
            try {
                // The custom payload is read as JSON with the platform's default charset.
                // Malformed JSON is logged and leaves data null, so no type branch runs.
                data = new Gson().fromJson(new String(elem.getData()), CustomHelloMessage.class);
            } catch (Exception e) {
                DemoLog.w(TAG, "invalid json: " + new String(elem.getData()) + " " + e.getMessage());
            }
            if (data != null) {
                if (data.type.equals("type08")) {
                    EventBus.getDefault().post("tuikit_wroning_live");
                } else if (data.type.equals("type09")) {
                    EventBus.getDefault().post("tuikit_liveout_live");
                    TuiKitMSGTipDialog.getDefault().showTipDialog(this, data.text);
                } else if (data.type.equals("type10")) {
                    EventBus.getDefault().post("tuikit_Banned_live");
                    tuikit_Banned_live_text = data.text;
                } else if (data.type.equals("type03")) {

                    MMconifg.setTRTVGIFTprams(data.coupon_gift_avatar, data.coupon_gift_Imag, data.coupon_gift_INum, data.coupon_gift_Nickname, data.gift_id);

                    //礼物
                    EventBus.getDefault().post("tuikit_gift_live");

                    EventBus.getDefault().post(new Event(EventKey.GIFLEFFECT_MSG, data.gift_id));

                } else if (data.type.equals("type31")) {
                    EventBus.getDefault().post(new Event(EventKey.GIFT_WINNER_TV_WALL, data.text));
                } else if (data.type.equals("type32")) {
                    // The flag is set before posting, so listeners of either event see it as true.
                    // When the app is in the foreground, this screen shows the text as a barrage
                    // itself and sets the flag back to false, so later readers of
                    // TuikitConfig.isPlayGiftWinner see false.
                    TuikitConfig.isPlayGiftWinner = true;
                    EventBus.getDefault().post(new TRTCEvent(TRTCEventKey.GIFT_WINNER, data.text));
                    EventBus.getDefault().post(new Event(EventKey.GIFT_WINNER, data.text));
                    if (ActivityForeground.isForeground(this) && TuikitConfig.isPlayGiftWinner) {
                        TuikitConfig.isPlayGiftWinner = false;
                        Barrage barrage = new Barrage(data.text, true);
                        BarrageView barrageView = findViewById(R.id.barrageView);
                        barrageView.addBarrage(barrage);
                    }
                } else if (data.type.equals("type33")) {
                    EventBus.getDefault().post("TUIKIT_CLOSE_LIVE_MSG");
                } else if (data.type.equals("type34")) {
                    TuiKitMSGTipDialog.getDefault().showTipDialog(this, data.text);
                } else if (data.type.equals("type35")) {
                    TuikitConfig.TuiKit_dia_msg = data.text;
                    EventBus.getDefault().post("TUIKIT_MSG_35");
                } else if (data.type.equals("type50")) {//匹配成功消息
                    // Logs the match, exits the floating sit window, then waits 1000 ms on this
                    // thread's looper before acting. After that it posts MATCH_SUCCESS and starts
                    // the video chat only when the payload has data and event, the event is
                    // "event_key", both ids are present, and the current uid equals the male or
                    // female id.
                    AVCallManager.addMatchLog(null);
                    AVCallManager.addMatchLog("收到匹配成功消息");
                    SitFloatWindow.INSTANCE.exit(true);
                    final CustomHelloMessage matchData = data;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EventBus.getDefault().post(new Event(EventKey.MATCH_SUCCESS));
                                Log.d("TTTT", "data:" + new String(elem.getData()));
                                AVCallManager.addMatchLog(new String(elem.getData()));
                                if (matchData == null || matchData.videoChat == null || matchData.videoChat.getData() == null || matchData.videoChat.getEvent() == null) {
                                    return;
                                }
                                if (matchData.videoChat.getEvent().equals("event_key") && matchData.videoChat.getFemale() != null && matchData.videoChat.getMale() != null) {
                                    if (String.valueOf(Config.uid).equals(matchData.videoChat.getMale()) || String.valueOf(Config.uid).equals(matchData.videoChat.getFemale())) {
                                        videoMatchMsg(matchData.videoChat);
                                    }
                                }
                            } catch (Exception e) {
                                DemoLog.w(TAG, "invalid json: " + new String(elem.getData()) + " " + e.getMessage());
                            }
                        }
                    }, 1000);
                }
            }
        }
        // Preview text is only built while Config.MSG_EASYFLOAT is 0, which the home tab sets to
        // 1. Plain types map to fixed strings. For custom messages, type03/05/06/07 map to labels,
        // while type04 and an empty type return with no preview. Any other custom type keeps
        // lastContent from the previous message.
        if (Config.MSG_EASYFLOAT == 0) {
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                lastContent = message.getTextElem().getText();
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                lastContent = getString(R.string.custom_emoji);
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                lastContent = getString(R.string.audio_extra);
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                lastContent = getString(R.string.picture_extra);
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                lastContent = getString(R.string.video_extra);
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem elem = message.getCustomElem();
                CustomHelloMessage data = null;
                try {
                    data = new Gson().fromJson(new String(elem.getData()), CustomHelloMessage.class);
                } catch (Exception e) {
                    DemoLog.w(TAG, "invalid json: " + new String(elem.getData()) + " " + e.getMessage());
                }
                if (data == null) {
                    return;
                }
                if (data.type.equals("type03")) {
                    lastContent = "[礼物]";
                } else if (data.type.equals("type05")) {
                    lastContent = "[图片]";
                } else if (data.type.equals("type06")) {
                    lastContent = "[语音]";
                } else if (data.type.equals("type07")) {
                    lastContent = "[视频]";
                } else if (data.type.equals("type04")) {
                    return;
                } else if ("".equals(data.type)) {
                    return;
                }
                type = data.type;
            }
            // type stays "" for non-custom messages, so only custom system types (31 to 35 and 50)
            // are filtered out here.
            if (!TextUtils.isEmpty(lastContent) && !type.equals("type31") && !type.equals("type32") && !type.equals("type33")
                    && !type.equals("type34") && !type.equals("type35") && !type.equals("type50")) {
                avatar = message.getFaceUrl();
                chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                chatInfo.setGroupType("");
                chatInfo.setId(message.getUserID());
                chatInfo.setChatName(message.getNickName());
                // Config.MSG_EASYFLOAT_ISSHOW acts as a one-at-a-time gate. It is set to 1 before
                // the sound and the float, so later messages are not shown while it is 1. It goes
                // back to 0 when the float auto-hides after 3 seconds, on a click, on a tab
                // change, on an empty name, or when the anchor lookup fails.
                if (Config.MSG_EASYFLOAT_ISSHOW == 0) {
                    Config.MSG_EASYFLOAT_ISSHOW = 1;
                    if (!message.getUserID().equals(Config.uid)) {
                        MusicStart();
                        // A message without a face URL first loads the sender's profile;
                        // getAnchorinfo then fills avatar and name and shows the float itself.
                        if (avatar == null) {
                            getAnchorinfo();
                        } else {
                            ShowMsgEasyFloat();
                        }
                    }
                }
            }
        }
    }

    /**
     * The other party's id, name and avatar are picked by the user's sex: for "0" the female
     * fields are used, otherwise the male ones. With no order, a recharge event is logged and the
     * recharge page opens. With an order, its coupon, second, order number, consumption and video
     * fields are stored in MMconifg before the video chat starts.
     */
    public void videoMatchMsg(VideoChatMatchEntity data) {
        String aid = "0".equals(Config.sex) ? data.getFemale() : data.getMale();
        if (data.getData() == null) return;
        if (data.getData().getOrder() == null) {
            Map<String, Object> map = new HashMap();
            map.put("uid", Config.uid);
            map.put("event", "vip视频聊天充值");
            TCAgent.onEvent(this, Config.TD_EVENT_VIP_RECHARGE_ID, "vip视频聊天充值", map);
            Intent intent = new Intent(this, MiBanRechargeFloatActivity.class);
            startActivity(intent);
        } else {
            MMconifg.TRTC_LIVEROOMParam(data.getData().getOrder().getCoupon_orderno(), data.getData().getOrder().getCoupon_second(), data.getData().getOrder().getSecond(), data.getData().getOrder().getOrderno(), data.getData().getOrder().getConsum(), aid, data.getData().getOrder().getVideo());
            String otherUserName = "0".equals(Config.sex) ? data.getFemale_nickname() : data.getMale_nickname();
            String otherUserIcon = "0".equals(Config.sex) ? data.getFemale_avatar() : data.getMale_avatar();
            TUIKitLiveChatController.startVideoChat(data.getData().getAuto_chat(), data.getData().getRoom_id(), aid, otherUserName, otherUserIcon);
        }
    }

    /**
     * Handles string events posted on EventBus and runs on the main thread. The strings this class
     * posts itself from onGetMessage, such as "tuikit_gift_live", also arrive here and match none
     * of the branches. "miyou00002" sends a type04 "[超时]" custom message to MMconifg.getForID()
     * and ignores the outcome. Receivers of that message skip type04 in their preview step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String str) {
        if (str.equals("miyou00001")) {
            Intent intent = new Intent(mActivity, MiBanRechargeFloatActivity.class);
            startActivity(intent);
        } else if (str.equals("miyou00004")) {
            Intent intent = new Intent(mActivity, MiBanRechargeFloatActivity.class).putExtra("title", "充钻石拿返利");
            startActivity(intent);
        } else if (str.equals("miyou00002")) {
            Gson gson = new Gson();
            CustomHelloMessage data = new CustomHelloMessage();
            data.version = TUIKitConstants.version;
            data.text = "[超时]";
            data.type = "type04";
            data.id = MMconifg.getForID();
            data.CommonInfoExtra = "[超时]";
            String sessioneContent = gson.toJson(data);
            V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(sessioneContent.getBytes());
            // The null arguments mean no group id and no offline push info, and onlineUserOnly is
            // false, so the message is also stored for offline receivers.
            V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, MMconifg.getForID(), null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {

                }
            });
        } else if (str.equals("miyou00003")) {
            exit();
        } else if (str.equals("miyou00008")) {
            Intent intent = new Intent(mActivity, MiBanSettingActivity.class);
            intent.putExtra("status", "0");
            startActivity(intent);
        } else if (str.equals("miyou0000666")) {
            SitFloatWindow.INSTANCE.exit(true);
        }

    }


    /**
     * When the system stream volume is above 1, it plays magim.mp3 from assets at volume/10 on
     * both channels. Example: volume 7 gives 0.7f. An existing player is only started again. At
     * volume 0 or 1 it vibrates once instead: the pattern {100,100,100,100} with repeat -1 means
     * wait 100 ms, buzz 100 ms, wait 100 ms, buzz 100 ms. Errors while preparing are only printed.
     */
    private void MusicStart() {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int streamVolume = audio.getStreamVolume(AudioManager.STREAM_SYSTEM);
        if (streamVolume > 1) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            } else {
                try {
                    mediaPlayer = new MediaPlayer();
                    AssetFileDescriptor fileDescriptor = getAssets().openFd("magim.mp3");
                    mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    mediaPlayer.setVolume(Float.parseFloat(String.valueOf(streamVolume)) / 10, Float.parseFloat(String.valueOf(streamVolume)) / 10);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            mVibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
            mVibrator.vibrate(new long[]{100, 100, 100, 100}, -1);
        }
    }

    public static int selectcount = 0;

    /**
     * Without a threadMode this subscriber runs on the thread that posted the Event. That matters
     * for SHOW_MSG_EASYFLOAT and SYSTEMMESSAGES_MSG, which touch views and handlers.
     * REFRESH_STRATEGY sets the counter to 1, so the next message takes it to 0 and requests the
     * strategy at once. REFRESH_STRATEGYDELAYED restarts the countdown from whatever value it had.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event.msg == EventKey.MESSAGES_NUM) {

        } else if (event.msg == EventKey.REFRESH_STRATEGY) {
            Config.STRATEGY_TIME = 1;
            if (STRATEGY_handler != null) STRATEGY_handler.sendEmptyMessage(Config.STRATEGY_MSG);
        } else if (event.msg == EventKey.REFRESH_STRATEGYDELAYED) {
            if (STRATEGY_handler != null) STRATEGY_handler.sendEmptyMessage(Config.STRATEGY_MSG);
        } else if (event.msg == EventKey.SHOW_MSG_EASYFLOAT) {
            // Other screens can ask for the preview through this event. They supply chatInfo,
            // avatar and text, and the request goes through the same one-at-a-time gate as
            // onGetMessage.
            chatInfo = event.chatInfo;
            avatar = event.avatarUrl;
            lastContent = event.cont;
            if (Config.MSG_EASYFLOAT_ISSHOW == 0) {
                Config.MSG_EASYFLOAT_ISSHOW = 1;
                if (avatar == null) {
                    getAnchorinfo();
                } else {
                    ShowMsgEasyFloat();
                }
            }
        } else if (event.msg == EventKey.Experience_The_Volume) {

        } else if (event.msg == EventKey.LOGINOUT) {
            tuikit_Banned_live_text = "";
            exit();
        } else if (event.msg == EventKey.SYSTEMMESSAGES_MSG) {
            remindBeans = event.remindBean;
            SharedPreferences preferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
            zhuangtai = preferences.getString("zhuangtai", "0");
            if (zhuangtai.equals("0")) {
                showSYSTEMMESSAGESDialog();
            }
        } else if (event.msg == EventKey.OFFLINEPUSHMANAGER) {

        } else if (event.msg == EventKey.UPDATE_GREET) {
            greetFate();
        } else if (event.msg == EventKey.APP_FOREGROUND_ON) {
            setFOREGROUND(1);
        } else if (event.msg == EventKey.APP_FOREGROUND_OFF) {
            setFOREGROUND(0);
        } else if (event.msg == EventKey.GIFLEFFECT_MSG) {
            getGiftEffect(event.GiflEffectID);
        }
    }

    /**
     * 大礼物特效：取礼物的特效资源，交给 EffectShowTask 下载、排队播放
     */
    private EffectShowTask effectShowTask;

    /**
     * Looks up the effect resource for a gift id. A reply with no URL is dropped. Otherwise the
     * resource list in ResourceManager gets the task added when indexOf, which uses
     * DownTaskEntity's equals, finds none, or replaced when isNotUpdated says the stored one is
     * stale. The task is then offered to effectShowTask as a one-item list.
     */
    private void getGiftEffect(int giftId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("gift_id", String.valueOf(giftId));
        TRTCHttpConfig.getInstance().getRetrofit().create(TRTCApiService.class).TRTCGiftById(getCommonParams(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TRTCHttpResult<TRTCGiftEffectRespon>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TRTCHttpResult<TRTCGiftEffectRespon> result) {
                TRTCGiftEffectRespon data = result.getData();
                if (data == null || TextUtils.isEmpty(data.getUrl())) return;
                ResEntity res = new ResEntity(data.getId(), data.getUrl());
                res.setCrc(data.getCrc());
                res.setVersion(data.getVersion());
                DownTaskEntity task = DownTaskEntity.toDownloadTask(res);
                //资源表里没有或已更新的，登记新的资源
                int index = ResourceManager.INSTANCE.getResourceList().indexOf(task);
                if (index < 0) {
                    ResourceManager.INSTANCE.getResourceList().add(task);
                } else if (!ResourceManager.INSTANCE.getResourceList().get(index).isNotUpdated(task)) {
                    ResourceManager.INSTANCE.getResourceList().set(index, task);
                }
                EffectEntity effect = new EffectEntity();
                effect.setResInfo(task);
                ArrayList<EffectEntity> effects = new ArrayList<>();
                effects.add(effect);
                if (effectShowTask == null) {
                    effectShowTask = new EffectShowTask((BigGiftEffectView) findViewById(R.id.bigGiftEffectView));
                }
                effectShowTask.offerEffect(effects);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reports foreground (1) or background (0) through the presenter; setFOREGROUNDSuccess ignores
     * the answer.
     */
    private void setFOREGROUND(int foreground) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("foreground", String.valueOf(foreground));
        mPresenter.setFOREGROUND(getCommonParams(params));
    }

    @Override
    public void setFOREGROUNDSuccess(String str) {
    }

    /**
     * 系统消息
     */
    private Runnable showSYSTEMMESSAGESDialogRunnable;
    private Runnable hideSYSTEMMESSAGESDialogRunnable;
    private Handler handlerSYSTEMMESSAGES = new Handler();

    /**
     * Shows the system message after time1 = 3000 ms and hides it at showTime + time1 = 11000 ms,
     * so it stays up about 8 seconds. remindBeans is read when the runnable runs, not when it is
     * posted.
     */
    private void showSYSTEMMESSAGESDialog() {
        int time1 = 3000;
        int showTime = 8000;
        showSYSTEMMESSAGESDialogRunnable = new Runnable() {
            public void run() {
                // Skips the dialog when the activity is already finishing by the time the 3-second
                // delay ends.
                if (!isFinishing()) {
                    SystemMessagesTipDialog.getDefault().showTipDialog(MiBanMainActivity.this, remindBeans.getAvatar(),
                            remindBeans.getNickname(), remindBeans.getContent(),
                            new SystemMessagesTipDialog.OnClickListener() {
                                @Override
                                public void onContentClick() {
                                    // The chat opens through the application context, which is why
                                    // FLAG_ACTIVITY_NEW_TASK is added.
                                    ChatInfo chatInfo = new ChatInfo();
                                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                                    chatInfo.setGroupType("");
                                    chatInfo.setId(remindBeans.getUid());
                                    chatInfo.setChatName(remindBeans.getNickname());
                                    Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                                    intent.putExtra("chatInfo", chatInfo);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApplication.instance().startActivity(intent);
                                }
                            }, null);
                }
            }
        };

        hideSYSTEMMESSAGESDialogRunnable = new Runnable() {
            public void run() {
                // The hide runnable is never removed, so it can run after the activity is gone;
                // this check keeps it from touching a destroyed window.
                if (!isDestroyed() && !isFinishing()) {
                    SystemMessagesTipDialog.getDefault().hideTipDialog(MiBanMainActivity.this);
                }
            }
        };

        handlerSYSTEMMESSAGES.postDelayed(showSYSTEMMESSAGESDialogRunnable, time1);
        handlerSYSTEMMESSAGES.postDelayed(hideSYSTEMMESSAGESDialogRunnable, showTime + time1);
    }


    /**
     * Hides the system message at once and cancels a show that is still waiting.
     */
    public void hideAnchorDetailDialog() {
        if (handlerSYSTEMMESSAGES != null) {
            if (!isDestroyed() && !isFinishing()) {
                SystemMessagesTipDialog.getDefault().hideTipDialog(this);
            }
            handlerSYSTEMMESSAGES.removeCallbacks(showSYSTEMMESSAGESDialogRunnable);
            handlerSYSTEMMESSAGES.removeCallbacks(showSYSTEMMESSAGESDialogRunnable);
        }
    }

    /**
     * A pending show is cancelled so the system message does not appear while the screen is
     * paused; the hide runnable is left posted.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handlerSYSTEMMESSAGES.removeCallbacks(showSYSTEMMESSAGESDialogRunnable);
        handlerSYSTEMMESSAGES.removeCallbacks(showSYSTEMMESSAGESDialogRunnable);
    }





    /**
     * First stage of the greet-recommend timer, counting down the static
     * Config.GREETRECOMMEND_TIME once per second. At 0 it requests times=1, sets the counter to
     * 300 (60 * 5) and hands over to GREETRECOMMEND_two_handler. Both stages decrement the same
     * static counter.
     */
    Handler GREETRECOMMEND_handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == Config.GREETRECOMMEND_MSG) {
                Config.GREETRECOMMEND_TIME--;
                if (Config.GREETRECOMMEND_TIME == 0) {
                    GREETRECOMMEND_handler.removeMessages(Config.GREETRECOMMEND_MSG);
                    getGreetRecommend(1);
                    Config.GREETRECOMMEND_TIME = 60 * 5;
                    GREETRECOMMEND_two_handler.sendEmptyMessage(Config.GREETRECOMMEND_TWO_MSG);
                } else {
                    GREETRECOMMEND_handler.sendEmptyMessageDelayed(Config.GREETRECOMMEND_MSG, 1000);
                }
            }
        }
    };

    /**
     * The times value tells the server which stage asked: 1 from the first timer, 2 from the
     * second. A status-1 reply shows something only while the gate is "0": type 1 shows the
     * video-ticket dialog, any other type shows the recommended user from getInfo().
     */
    private void getGreetRecommend(int times) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("times", String.valueOf(times));
        params.put("android_id", Utils.getAndroidId(this));
        apiService.getGreetRecommend(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<GreetRecommendRespon>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<GreetRecommendRespon> Result) {
                if (Result.getData() != null) {
                    if (Result.getData().getStatus() == 1) {
                        SharedPreferences preferences = getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
                        zhuangtai = preferences.getString("zhuangtai", "0");
                        if (zhuangtai.equals("0")) {
                            if (Result.getData().getType() == 1) {
                                showExperienceDialog();
                            } else {
                                GreetRecommendCenterTipDialog.getDefault().showTipDialog(mActivity, Result.getData().getInfo().getNickname(), Result.getData().getInfo().getContent(), Result.getData().getInfo().getAge(), Result.getData().getInfo().getUid(), Result.getData().getInfo().getAvatar(), Result.getData().getInfo().getVideo());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Second stage: counts the 300 seconds set by the first stage, then requests times=2 and sets
     * the counter to 120 (60 * 2). No new message is posted after that, so nothing more happens
     * unless GREETRECOMMEND_TWO_MSG is sent again.
     */
    Handler GREETRECOMMEND_two_handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == Config.GREETRECOMMEND_TWO_MSG) {
                Config.GREETRECOMMEND_TIME--;
                if (Config.GREETRECOMMEND_TIME == 0) {
                    GREETRECOMMEND_two_handler.removeMessages(Config.GREETRECOMMEND_TWO_MSG);
                    getGreetRecommend(2);
                    Config.GREETRECOMMEND_TIME = 60 * 2;
                } else {
                    GREETRECOMMEND_two_handler.sendEmptyMessageDelayed(Config.GREETRECOMMEND_TWO_MSG, 1000);
                }
            }
        }
    };

    /**
     * Looks up the sender in chatInfo with uid "0". Success takes its avatar and nickname, then
     * shows the float. Null data or a network error reopens the gate so a later message can try
     * again.
     */
    private void getAnchorinfo() {
        Map<String, String> params = new HashMap<>();
        params.put("aid", String.valueOf(chatInfo.getId()));
        params.put("uid", "0");
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        apiService.getAnchorinfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<AnchorInfoRespone>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<AnchorInfoRespone> Result) {
                if (Result.getData() != null) {
                    avatar = Result.getData().getAvatar();
                    chatInfo.setChatName(Result.getData().getNickname());
                    ShowMsgEasyFloat();
                } else {
                    Config.MSG_EASYFLOAT_ISSHOW = 0;
                }
            }

            @Override
            public void onError(Throwable e) {
                Config.MSG_EASYFLOAT_ISSHOW = 0;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 新人优惠选择页面接口
     */
    private void getUserCoupon() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        apiService.getCoupon(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<JsonObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<JsonObject> Result) {
                if (Result.getData().get("status").getAsInt() == 1) {
                    showExperienceDialog();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The left button opens the match page; the right button only closes the dialog.
     */
    private void showExperienceDialog() {
        VideoTicketTipDialog.getDefault().showTipDialog(this, "", new VideoTicketTipDialog.OnClickListener() {
            @Override
            public void onLeftBtnClick() {
                Intent intent = new Intent(MiBanMainActivity.this, MiBanCardiacMatchActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRightBtnClick() {

            }
        });
    }

    /**
     * Shows the top floating preview. On the message tab it returns early without resetting the
     * gate, and the next tab change resets it. An empty chat name reopens the gate and shows
     * nothing. The float is hidden over the filtered chat, display and call screens, cannot be
     * dragged, and closes after 3 * 1000 ms.
     */
    private void ShowMsgEasyFloat() {
        if (currentFragment.equals(shouyeFragment)) {
            return;
        }
        if (TextUtils.isEmpty(chatInfo.getChatName())) {
            Config.MSG_EASYFLOAT_ISSHOW = 0;
            return;
        }
        EasyFloat.with(this)
                .setSidePattern(SidePattern.TOP)
                .setFilter(ChatActivity.class, MiBanDisplayActivity.class,MiBanFasongActivity.class,MiBanJietingActivity.class,
                        TRTCMainActivity.class)
                .setDragEnable(false)
                .setLayout(R.layout.dialog_easyfloat_msg_layout, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        CircleImageView imagetouxiang = view.findViewById(R.id.imagetouxiang);
                        TextView name = view.findViewById(R.id.name);
                        TextView content = view.findViewById(R.id.content);
                        Button reply_btn = (Button) view.findViewById(R.id.reply_btn);
                        CommonUtils.showImage(MiBanMainActivity.this, avatar, imagetouxiang);
                        if (!TextUtils.isEmpty(chatInfo.getChatName())) {
                            name.setText(chatInfo.getChatName());
                        }
                        if (!TextUtils.isEmpty(lastContent)) {
                            content.setText(lastContent);
                        }
                        reply_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both the reply button and the whole float open ChatActivity with
                                // the chatInfo field as it is at click time, reopen the gate and
                                // dismiss the float. The application context needs
                                // FLAG_ACTIVITY_NEW_TASK.
                                Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                                intent.putExtra("chatInfo", chatInfo);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.instance().startActivity(intent);
                                selectcount = 0;
                                Config.MSG_EASYFLOAT_ISSHOW = 0;
                                EasyFloat.dismiss(MiBanMainActivity.this);
                            }
                        });
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                                intent.putExtra("chatInfo", chatInfo);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.instance().startActivity(intent);
                                selectcount = 0;
                                Config.MSG_EASYFLOAT_ISSHOW = 0;
                                EasyFloat.dismiss(MiBanMainActivity.this);
                            }
                        });

                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EasyFloat.dismiss(MiBanMainActivity.this);
                                Config.MSG_EASYFLOAT_ISSHOW = 0;
                            }
                        }, 3 * 1000);
                    }
                }).show();
    }


    /**
     * Sets up one-tap number auth. Token results are parsed with fastjson on the UI thread, and
     * only the code "600000" passes its token to MoblieBind; the other checked codes do nothing. A
     * failed token only hides the SDK's loading view. The helper is given this listener, logging,
     * Config.secretket and checkEnvAvailable(2).
     */
    private void oneKeyOauthInitView() {
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                MiBanMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("xxxxxx", "onTokenSuccess");
                        TokenRet tokenRet = null;
                        try {
                            tokenRet = JSON.parseObject(s, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (tokenRet != null && "600024".equals(tokenRet.getCode())) {
                        }
                        if (tokenRet != null && "600001".equals(tokenRet.getCode())) {
                        }
                        if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                            token = tokenRet.getToken();
                            MoblieBind(token);
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e("xxxxxx", "onTokenFailed:" + s);
                MiBanMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAlicomAuthHelper.hideLoginLoading();
                    }
                });
            }
        };
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenListener);
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        mAlicomAuthHelper.setLoggerEnable(true);
        mAlicomAuthHelper.setAuthSDKInfo(Config.secretket);
        mAlicomAuthHelper.checkEnvAvailable(2);
    }


    /**
     * Styles the auth page before requesting the token, with a 5000 ms timeout.
     */
    private void OauthPhone() {
        //配置授权页面样式
        configTokenPort();
        mAlicomAuthHelper.getLoginToken(this, 5000);
    }

    /**
     * Despite their names, the two screen fields hold pixel sizes from the display metrics.
     * Earlier registered configs are removed first, so repeated calls do not stack views. On API
     * 26 the orientation is BEHIND, elsewhere sensor portrait. The dialog size passed on is a
     * third of each pixel size: a 1080 × 2340 screen gives 360 and 780.
     */
    private void configTokenPort() {
        mScreenWidthDp = getResources().getDisplayMetrics().widthPixels;
        mScreenHeightDp = getResources().getDisplayMetrics().heightPixels;
        initDynamicView();
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();
        // 屏幕方向设定
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        // switchTV from initDynamicView is attached to the auth page. Clicking it closes the page,
        // opens the phone-login screen and finishes this activity.
        mAlicomAuthHelper.addAuthRegistViewConfig("switch_acc_tv", new AuthRegisterViewConfig.Builder()
                .setView(switchTV)
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        mAlicomAuthHelper.quitLoginPage();
                        startActivity(new Intent(MiBanMainActivity.this, MiBanPhoneLoginActivity.class));
                        finish();
                    }
                }).build());

        int width = mScreenWidthDp;
        int height = mScreenHeightDp ;
        mAlicomAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.oauth_layout, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.oauth_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAlicomAuthHelper.quitLoginPage();
                            }
                        });
                    }
                })
                .build());
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《密伴用户协议》", Config.privacy)
                .setAppPrivacyColor(Color.parseColor("#C9C9C9"), Color.parseColor("#FBDCB0"))
                .setPrivacyTextSize(12)
                .setPrivacyBefore("绑定即代表你同意")
                .setPrivacyEnd("并授权密伴获得本机号码")
                .setNavColor(Color.WHITE)
                .setWebNavColor(Color.WHITE)
                .setNavReturnImgPath("back")
                .setNavHidden(true)
                .setCheckboxHidden(true)
                .setPrivacyState(true)
                .setLogBtnToastHidden(false)
                .setStatusBarColor(Color.WHITE)
                .setStatusBarHidden(false)
                .setStatusBarUIFlag(1)
                .setLightColor(true)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoHidden(true)
                .setPageBackgroundPath("miyou_oauth_loading_bg")
                .setNumberColor(Color.WHITE)
                .setNumberSize(13)
                .setNumFieldOffsetY(380)
                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setLogBtnText("1秒快速绑定")
                .setLogBtnTextColor(Color.parseColor("#885000"))
                .setLogBtnTextSize(18)
                .setLogBtnWidth(194)
                .setLogBtnHeight(45)
                .setLogBtnOffsetY(420)
                .setLogBtnBackgroundPath("miyou_oauch_band_icon")
                .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setSwitchAccHidden(true)
                .setSloganHidden(true)
                .setPrivacyOffsetY_B(50)
                .setDialogWidth(width/3)
                .setDialogHeight(height/3)
                .setDialogBottom(false)
                .setScreenOrientation(screenOrientation)
                .create());

    }
    /**
     * Builds the "bind another number" text used in configTokenPort. It is centred horizontally
     * with a height of 50 dp and a top margin of 520 dp, both converted to pixels by
     * BGAProgressBar.dp2px, and drawn in grey at 14 sp.
     */
    private void initDynamicView() {
        switchTV = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, BGAProgressBar.dp2px(this, 50));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.setMargins(0, BGAProgressBar.dp2px(this, 520), 0, 0);
        switchTV.setText("绑定其他手机号 >");
        switchTV.setTextColor(0xFF808080);
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        switchTV.setLayoutParams(lp);

    }


    /**
     * Sends the auth token as "alitoken" to bind the number. Errno "0" shows a success toast; any
     * other errno shows errmsg. After either reply the auth page closes, but a network error
     * leaves it open.
     */
    private void MoblieBind(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("alitoken", token);
        params.put("identifier", Utils.getPackageName(this));
        params.put("app_version", Utils.getVersionName(this));
        params.put("chid", "0");
        params.put("imei", Utils.getIMEI(this));
        params.put("yytime", Utils.getTime());
        params.put("yysign", MD5utils.getSign(params));
        params.put("pub_key", "YOUR_PUB_KEY");
        params.put("android_id", Utils.getAndroidId(this));
        apiService.AliMobileBind(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<LoginRespone>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<LoginRespone> Result) {
                if (Result.getErrno().equals("0")) {
                    Toast.makeText(MiBanMainActivity.this, "绑定成功！", Toast.LENGTH_SHORT).show();
                } else if (!Result.getErrno().equals("0")) {
                    Toast.makeText(MiBanMainActivity.this, Result.getErrmsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MiBanMainActivity.this, "未知错误:" + Result.getErrno() + Result.getErrmsg(), Toast.LENGTH_SHORT).show();
                }
                mAlicomAuthHelper.quitLoginPage();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Logs out of IM, and both success and failure run the same local logout. It resets
     * Config.type, clears all "Mychat2" preferences (the "zhuangtai" gate included), closes every
     * tracked activity and opens the login screen. The banned-live text is put into the intent
     * before it is cleared.
     */
    private void exit() {
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("logout fail: " + errCode + "=" + errMsg);
                logout();
            }

            @Override
            public void onSuccess(Object data) {
                logout();
            }

            private void logout() {
                Config.type = "0";
                SharedPreferences sharedPreferences = MiBanMainActivity.this.getSharedPreferences("Mychat2", Context.MODE_PRIVATE);
                sharedPreferences.edit().clear().commit();
                MyApplication.removeALLActivity_();
                Intent intent = new Intent(MiBanMainActivity.this, MiBanLoginActivity.class);
                intent.putExtra("TUIKIT_BANNED_LIVE_MSG", tuikit_Banned_live_text);
                startActivity(intent);
                tuikit_Banned_live_text = "";
            }
        });
    }
    /**
     * Confirmation uses the home intent instead of finish(), so this activity and its state stay
     * alive in the background.
     */
    @Override
    public void onBackPressed() {
        AffirmExitTipDialog.getDefault().showTipDialog(this, "提示", "是否退出？", "取消", "确定", new AffirmExitTipDialog.OnClickListener() {
            @Override
            public void onRightBtnClick() {
                //返回到手机桌面
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                home.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(home);
            }

            @Override
            public void onLeftBtnClick() {

            }
        });

    }

    /**
     * Shows the badge only for a positive count and caps its text: 7 shows "7", 150 shows "99+".
     * The Huawei badge gets the raw count even when the view is not bound.
     */
    @Override
    public void updateUnread(int count) {
        if (mMsgUnread != null) {
            if (count > 0) {
                mMsgUnread.setVisibility(View.VISIBLE);
            } else {
                mMsgUnread.setVisibility(View.GONE);
            }
            String unread = "" + count;
            if (count > 99) {
                unread = "99+";
            }
            mMsgUnread.setText(unread);
        }
        HUAWEIHmsMessageService.updateBadge(this, count);
    }

    /**
     * A one-off dialog built on mActivity. Its width is the screen's pixel width, and its height
     * comes from measure(0, 0), which measures the content with no size limit. Confirm logs the
     * recharge event, then opens the recharge page with viptype 2 and goodstype 3 and closes the
     * dialog.
     */
    public void setDiaologVip(String msg) {
        final Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.tishiwenzi, null);
        TextView text = (TextView) contentView.findViewById(R.id.text);
        TextView queding = (TextView) contentView.findViewById(R.id.queding);
        TextView quxiao = (TextView) contentView.findViewById(R.id.quxiao);
        text.setText(msg);

        RelativeLayout rlayoutid = (RelativeLayout) contentView.findViewById(R.id.rebg);
        rlayoutid.setBackgroundResource(R.mipmap.viptanchuang);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap();
                map.put("uid", Config.uid);
                map.put("event", "vip视频聊天充值");
                TCAgent.onEvent(MiBanMainActivity.mActivity, Config.TD_EVENT_VIP_RECHARGE_ID, "vip视频聊天充值", map);

                Intent intent = new Intent(MiBanMainActivity.mActivity, MiBanRechargeFragmentActivity.class);
                intent.putExtra("viptype", 2);
                intent.putExtra("goodstype", 3);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * Acts only when the intent has is_offline_push set to true, and passes the intent to the live
     * listener if one is registered. The extra is removed either way, so with no listener that
     * push is dropped.
     */
    private void handleOfflinePush() {
        boolean isOfflineLive = getIntent().getBooleanExtra("is_offline_push", false);
        if (isOfflineLive) {
            IBaseLiveListener baseCallListener = TUIKitLiveListenerManager.getInstance().getBaseCallListener();
            if (baseCallListener != null) {
                baseCallListener.handleOfflinePushCall(getIntent());
            }
            // Handled once: a later resume does not take the same push again.
            getIntent().removeExtra("is_offline_push");
        }
    }


    @Override
    public void onStartDownload() {
        showDownloadingDialog();
    }

    /**
     * The dialog's progress is set against a maximum of 100L, so progress is taken as a
     * percentage; updates arriving while the dialog is not showing are only logged.
     */
    @Override
    public void onProgress(int progress) {
        if (mDownloadingDialog != null && mDownloadingDialog.isShowing()) {
            mDownloadingDialog.setProgress(progress, 100L);
        }
        Log.e("download", "下载中" + progress);

    }

    /**
     * Hands the APK to the system installer, then closes all tracked activities.
     */
    @Override
    public void onFinishDownload(File file) {
        dismissDownloadingDialog();
        Log.e("download", "下载完成" + file.getAbsolutePath());
        // 安装应用
        AppUtils.installApp(file);
        MyApplication.removeALLActivity_();
    }

    /**
     * A failed download only closes the dialog; nothing else continues the pop-up chain after an
     * update was chosen.
     */
    @Override
    public void onFail(Throwable throwable) {
        dismissDownloadingDialog();
        Log.e("download", "下载失败" + throwable.getLocalizedMessage());
    }

    /**
     * The downloading dialog is created on first use and reused for later downloads.
     */
    private void showDownloadingDialog() {
        if (mDownloadingDialog == null) {
            mDownloadingDialog = new DownloadingDialog(this);
        }
        mDownloadingDialog.show();
    }

    private void dismissDownloadingDialog() {
        if (mDownloadingDialog != null) {
            mDownloadingDialog.dismiss();
        }
    }

    @Override
    public void init(Bundle bundle) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
