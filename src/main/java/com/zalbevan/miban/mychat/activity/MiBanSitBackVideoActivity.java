/*
 * Runs the screen where a user waits to be matched for a video chat. It starts a TRTC local camera
 * preview and routes each camera frame through a beauty renderer that is built once the GL context
 * exists. Through the presenter it loads the screen's text and online counts, and starts, claims
 * tickets for, or closes a matching session. When a start succeeds, three main-thread handler
 * loops take over: an elapsed-time counter, a periodic ticket claim and a random jitter on the
 * displayed counts. Leaving the screen either closes matching and stops capture, or hands the
 * current response to SitFloatWindow so waiting continues in a floating window.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravan.beauty.module.beauty.SimpleBeautyType;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.mmBeauty.TRTCVideoFrameListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.SitBackVideoModel;
import com.zalbevan.miban.mychat.bean.SitBackVideoRequestModel;
import com.zalbevan.miban.mychat.bean.SitBackVideoTicketModel;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanSitBackVideoPresenter;
import com.tencent.trtchttp.utils.TuikitBeautySettingPanel;
import com.zalbevan.miban.mychat.thirdparty.trtc.TRTCMoreDialog;
import com.zalbevan.miban.mychat.thirdparty.trtc.TRTCVideoViewLayout;
import com.zalbevan.miban.mychat.thirdparty.trtc.mmBeauty.TencentTRTCBeautyManager;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.SitWaitHintTipDialog;
import com.zalbevan.miban.mychat.util.dialog.SitWaitImmortalHeadTipDialog;
import com.zalbevan.miban.mychat.util.dialog.SitWaitMustReadTipDialog;
import com.zalbevan.miban.mychat.util.dialog.SitWaitRemindTipDialog;
import com.zalbevan.miban.mychat.util.dialog.SitWaitStateTipDialog;
import com.zalbevan.miban.mychat.util.dialog.SitWaitStrategyTipDialog;
import com.zalbevan.miban.mychat.view.MiBanSitBackVideoView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 坐等视频匹配
 */
public class MiBanSitBackVideoActivity extends BaseActivity<MiBanSitBackVideoPresenter>
        implements TuikitBeautySettingPanel.IOnBeautyParamsChangeListener, TRTCMoreDialog.IMoreListener,
        MiBanSitBackVideoView {

    @BindView(R.id.tv_cancel_sitback)
    TextView tvCancelSitBack;
    @BindView(R.id.tv_matching)
    TextView tv_matching;
    @BindView(R.id.tv_online_num)
    TextView tv_online_num;
    @BindView(R.id.layoutFaceBeauty)
    TuikitBeautySettingPanel layoutFaceBeauty;
    @BindView(R.id.sitback_mainview)
    TRTCVideoViewLayout sitback_mainview;
    @BindView(R.id.sitback_start_layout)
    LinearLayout sitback_start_layout;
    @BindView(R.id.sitback_beauty_layout)
    TextView sitback_beauty_layout;
    @BindView(R.id.sitbackvideo_content)
    TextView sitbackvideo_content;
    @BindView(R.id.sitbackvideo_time)
    TextView sitbackvideo_time;
    @BindView(R.id.sitbackvideo_type_im)
    ImageView sitbackvideo_type_im;
    /**
     * Level from the panel's white parameter, kept alongside the value persisted as
     * skinWhiteningLevel.
     */
    private int mWhiteningLevel;
    private int mRuddyLevel;           //红润
    private Handler mMainHandler;
    /**
     * Created on the main thread once the GL context is ready and read from the frame callback;
     * stays null until then, so early frames pass through unprocessed.
     */
    private TencentTRTCBeautyManager tencentTRTCBeautyManager;
    /**
     * True while the beauty panel is shown; every show/hide path updates it together with the
     * panel's visibility.
     */
    private boolean bBeautyEnable = false;
    private TRTCCloud trtcCloud;
    private TXCloudVideoView localVideoView;
    /**
     * 1 means resume or start matching in initData; initView overwrites it from the intent
     * (default 0) or forces it to 1 when a float window was open.
     */
    private int isFromFloatWindow = 1;
    private TRTCMoreDialog moreDlg;
    private int mBeautyStyle;          //美颜
    private int mBeautyLevel;

    /**
     * These five levels are the last values persisted under the "BeautyStyle" preferences, one key
     * each, written by putSharedPreferencesBeautyStyle.
     */
    private int smoothStyle = 4;
    private int naturalLevel = 4;
    private int PdiagramLevel = 4;     //大眼
    private int skinWhiteningLevel = 1;
    private int ruddyLevel = 0;        //红润
    /**
     * Switches the bottom button between cancel and start, and decides whether leaving asks for
     * confirmation.
     */
    private boolean isSitBackVideo = false;     //坐等中
    /**
     * Elapsed waiting time in seconds, shown through Utils.getTime and advanced by
     * sitbacktimerunnable.
     */
    private int sitback_time = 0;               //启动时长

    /**
     * Last match response applied by Startmatchview; handed to the float window when minimising so
     * the wait can resume there.
     */
    private SitBackVideoModel curRespone = null;
    /**
     * Seconds between ticket claims; replaced by each start-matching and ticket response and read
     * each time ticketrunnable is posted.
     */
    private int ticket_second = 0;

    @Override
    public void init(Bundle savedInstanceState) {
        initImmersionBar();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentBar()
                .init();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_sitback_video_layout;
    }

    @Override
    public void initView() {
        // The intent default of 0 means a plain launch does not start matching automatically; the
        // user must press the start button.
        if (getIntent() != null) {
            isFromFloatWindow = getIntent().getIntExtra("isFromFloatWindow", 0);
        }
        // An open float window is closed without ending matching, and the flag is forced so
        // initData resumes from its stored response.
        if (SitFloatWindow.INSTANCE.hasMinisize()) {
            SitFloatWindow.INSTANCE.exit(false);
            isFromFloatWindow = 1;
        }
        mPresenter = new MiBanSitBackVideoPresenter(this);
        EventBus.getDefault().register(this);

        Config.TRTCVideoChanged = 0;
        // Keeps the screen on during the wait, which can last minutes with no touches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // TRTCCloud is a shared singleton, so the preview and listener set here outlive this
        // activity unless stopped or cleared in finish and onDestroy.
        trtcCloud = TRTCCloud.sharedInstance(getApplicationContext());
        moreDlg = new TRTCMoreDialog(this, this);
        layoutFaceBeauty.setBeautyParamsChangeListener(this);

        layoutFaceBeauty.initBeautyStyle();

        mMainHandler = new Handler(Looper.getMainLooper());
        // Registered before the preview starts so the first frames already go through the beauty
        // callback.
        initFrameListener();

        localVideoView = sitback_mainview.getFreeCloudVideoView();
        localVideoView.setVisibility(View.VISIBLE);

        // Uses the SDK camera rather than custom capture; the preview goes into the free view
        // taken from the layout.
        trtcCloud.enableCustomVideoCapture(false);
        trtcCloud.startLocalAudio();
        trtcCloud.startLocalPreview(moreDlg.isCameraFront(), localVideoView);

    }

    @Override
    public void initData() {
        // Always fetches texts and counts; matching only starts or resumes when arriving from the
        // float window.
        getRequestDesc();
        if (isFromFloatWindow == 1) {
            // A response held by the float window means a session is already running, so it is
            // reapplied instead of starting a new one, then cleared so it is not reused.
            if (SitFloatWindow.INSTANCE.getCurRespone() == null) {
                startMatching();
            } else {
                successStartMatching(SitFloatWindow.INSTANCE.getCurRespone());
                SitFloatWindow.INSTANCE.setCurRespone(null);
            }
        }
    }

    private void initFrameListener() {
        // 本地视频帧以纹理形式回调给美颜处理
        trtcCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D,
                TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE,
                mVideoFrameListener);
    }

    /**
     * Callbacks run on the SDK's GL thread; the beauty manager is created on the main thread, so
     * the field may be null for the first frames.
     */
    private final TRTCVideoFrameListener mVideoFrameListener = new TRTCVideoFrameListener() {
        @Override
        public void onGLContextCreated() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    tencentTRTCBeautyManager = new TencentTRTCBeautyManager(MiBanSitBackVideoActivity.this);
                }
            });
        }

        @Override
        public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame src, TRTCCloudDef.TRTCVideoFrame dst) {
            // Without the manager, dst keeps whatever texture the SDK supplied; the return value 0
            // is passed back unchanged either way.
            if (tencentTRTCBeautyManager != null) {
                // The last argument is true only for frames rotated 270 degrees, as the renderer's
                // flag for that orientation.
                dst.texture.textureId = tencentTRTCBeautyManager.renderWithTexture(src.texture.textureId, src.width,
                        src.height, src.rotation == 270);
            }
            return 0;
        }

        @Override
        public void onGLContextDestory() {
            // Lets the renderer drop texture state bound to the GL context that is going away.
            if (tencentTRTCBeautyManager != null) {
                tencentTRTCBeautyManager.textureDestoryed();
            }
        }
    };

    /**
     * The TRTCMoreDialog callbacks have empty bodies; this class uses the dialog only for
     * isCameraFront when starting the preview.
     */
    @Override
    public void onEnableAudioCapture(boolean enable) {

    }

    @Override
    public void onEnableAudioHandFree(boolean enable) {

    }

    @Override
    public void onEnableAudioVolumeEvaluation(boolean enable) {

    }

    @Override
    public void onEnableGSensor(boolean enable) {

    }

    @Override
    public void onFillModeChange(boolean isChecked) {

    }

    @Override
    public void onMirrorLocalVideo(int mirrorType) {

    }

    @Override
    public void onMirrorRemoteVideo(boolean isChecked) {

    }

    @Override
    public void onVideoRotationChange(boolean isLandscape) {

    }

    @Override
    public void onEnableCloudMixture(boolean enable) {

    }

    @Override
    public void onChangeRole(int role) {

    }

    @Override
    public void onBeautyParamsChange(TuikitBeautySettingPanel.BeautyParams params, int key) {
        switch (key) {
            // The style index 0, 1 or 2 picks the beauty type and which stored level and
            // preference key (ids 1 to 3) are updated; other indexes change nothing.
            case TuikitBeautySettingPanel.BEAUTYPARAM_BEAUTY:
                mBeautyStyle = params.mBeautyStyle;
                mBeautyLevel = params.mBeautyLevel;
                if (trtcCloud != null) {
                    if (mBeautyStyle == 0) {
                        if (Config.iBeautyModule != null) {
                            Config.iBeautyModule.setValue(SimpleBeautyType.SKIN_WHITENING, Float.parseFloat(String.valueOf(params.mBeautyLevel)) / 10);
                            smoothStyle = params.mBeautyLevel;
                            putSharedPreferencesBeautyStyle(1);
                        }
                    } else if (mBeautyStyle == 1) {
                        if (Config.iBeautyModule != null) {
                            Config.iBeautyModule.setValue(SimpleBeautyType.SKIN_SMOOTH, Float.parseFloat(String.valueOf(params.mBeautyLevel)) / 10);
                            naturalLevel = params.mBeautyLevel;
                            putSharedPreferencesBeautyStyle(2);
                        }
                    } else if (mBeautyStyle == 2) {
                        if (Config.iBeautyModule != null) {
                            Config.iBeautyModule.setValue(SimpleBeautyType.BIG_EYE, Float.parseFloat(String.valueOf(params.mBeautyLevel)) / 10);
                            PdiagramLevel = params.mBeautyLevel;
                            putSharedPreferencesBeautyStyle(3);
                        }
                    }
                }
                break;

            case TuikitBeautySettingPanel.BEAUTYPARAM_WHITE:
                mWhiteningLevel = params.mWhiteLevel;
                if (Config.iBeautyModule != null) {
                    Config.iBeautyModule.setValue(SimpleBeautyType.THIN_FACE, Float.parseFloat(String.valueOf(mWhiteningLevel)) / 10);
                    skinWhiteningLevel = mWhiteningLevel;
                    putSharedPreferencesBeautyStyle(4);
                }
                break;
            case TuikitBeautySettingPanel.BEAUTYPARAM_RUDDY:
                mRuddyLevel = params.mRuddyLevel;
                if (Config.iBeautyModule != null) {
                    Config.iBeautyModule.setValue(SimpleBeautyType.RUDDY, Float.parseFloat(String.valueOf(mRuddyLevel)) / 10);
                    ruddyLevel = mRuddyLevel;
                    putSharedPreferencesBeautyStyle(5);
                }
                break;
        }
    }

    /**
     * Flips the panel state; used by the close-beauty event, so the same event opens the panel
     * again if it is already closed.
     */
    private void onChangeBeauty() {
        bBeautyEnable = !bBeautyEnable;
        layoutFaceBeauty.setVisibility(bBeautyEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes only the level matching the id (1 to 5); any other id commits an empty edit. commit
     * writes synchronously on the calling thread.
     */
    private void putSharedPreferencesBeautyStyle(int beautyId) {
        SharedPreferences mShareFaceSettingPre = getSharedPreferences("BeautyStyle", MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = mShareFaceSettingPre.edit();
        if (beautyId == 1) {
            editor.putInt("smoothStyle", smoothStyle);
        } else if (beautyId == 2) {
            editor.putInt("naturalLevel", naturalLevel);
        } else if (beautyId == 3) {
            editor.putInt("PdiagramLevel", PdiagramLevel);
        } else if (beautyId == 4) {
            editor.putInt("skinWhiteningLevel", skinWhiteningLevel);
        } else if (beautyId == 5) {
            editor.putInt("ruddyLevel", ruddyLevel);
        }
        editor.commit();
    }


    @OnClick({R.id.rl_blank, R.id.toolbar_image, R.id.tv_cancel_sitback, R.id.sitback_beauty_layout, R.id.fl_sitback_video, R.id.fl_sitback_desc})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_blank:
                // Tapping the blank area only hides the panel; it never opens it.
                if (bBeautyEnable) {
                    bBeautyEnable = false;
                    layoutFaceBeauty.setVisibility(View.GONE);
                }
                break;
            case R.id.sitback_beauty_layout:
                if (!bBeautyEnable) {
                    bBeautyEnable = true;
                    layoutFaceBeauty.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fl_sitback_video:
                SitWaitStrategyTipDialog.getDefault().showTipDialog(this, null);
                break;
            case R.id.fl_sitback_desc:
                SitWaitStateTipDialog.getDefault().showTipDialog(this, null);
                break;
            case R.id.tv_cancel_sitback:
                // The same button cancels an active wait (through the confirm flow) or starts a
                // new one.
                if (isSitBackVideo) {
                    finishView();
                } else {
                    //开启坐等
                    startMatching();
                }
                break;
            case R.id.toolbar_image:
                finishView();
                break;
            default:
                break;
        }
    }

    //获取配置文本
    private void getRequestDesc() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params = getCommonParams(params);
        params.put("pfid", "4");
        params.put("user_jwt", Config.USER_JWT);
        mPresenter.getRequestDesc(params);
    }

    //开启匹配
    private void startMatching() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params = getCommonParams(params);
        params.put("pfid", "4");
        params.put("user_jwt", Config.USER_JWT);
        mPresenter.startMatching(params);
    }

    //关闭匹配
    private void closeMatching() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params = getCommonParams(params);
        params.put("pfid", "4");
        params.put("user_jwt", Config.USER_JWT);
        mPresenter.closeMatching(params);
    }

    //领取加速券
    private void SitbackaddTicket() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params = getCommonParams(params);
        params.put("pfid", "4");
        params.put("user_jwt", Config.USER_JWT);
        mPresenter.SitbackaddTicket(params);
    }

    /**
     * Posted without a thread mode, so it runs on the posting thread; MATCH_SUCCESS goes through
     * this class's finish, which may close matching.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event.msg == EventKey.CLOSE_BEAUTY) {
            onChangeBeauty();
        } else if (event.msg == EventKey.MATCH_SUCCESS) {
            finish();
        }
    }

    /**
     * 在主线程接收字符串消息，收到结束指令时关闭页面
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {
        // Any other string posted on the bus is ignored.
        if (message.equals("miyou0000666")) {
            finish();
        }
    }

    /**
     * When the float window reports it is minimised, matching and capture are left running for it;
     * otherwise matching is closed and local audio and preview stop before the activity finishes.
     */
    @Override
    public void finish() {
        if (!SitFloatWindow.INSTANCE.hasMinisize()) {
            closeMatching();
            if (trtcCloud != null) {
                trtcCloud.stopLocalAudio();
                trtcCloud.stopLocalPreview();
            }
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the preview each time the activity returns to the foreground, for example after
        // showEasyFloatview stopped it.
        if (trtcCloud != null) {
            trtcCloud.startLocalPreview(moreDlg.isCameraFront(), localVideoView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the frame listener on the shared TRTCCloud so it no longer calls into this
        // activity's beauty manager.
        trtcCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, null);

        // Removes all three repeating runnables; each reposts itself, so without this they would
        // keep running and touching views after destroy.
        if (sitbackNUMhandler != null) {
            sitbackNUMhandler.removeCallbacks(sitbackNUMrunnable);
        }
        if (sitbacktimehandler != null) {
            sitbacktimehandler.removeCallbacks(sitbacktimerunnable);
        }
        if (tickethandler != null) {
            tickethandler.removeCallbacks(ticketrunnable);
        }

    }

    @Override
    public void successSitbackaddTicket(SitBackVideoTicketModel respone) {
        // The new interval applies only when ticketrunnable next posts itself, which reads
        // ticket_second at that moment.
        ticket_second = respone.getTicket_second();

        sitback_start_layout.setVisibility(View.VISIBLE);
        sitbackvideo_content.setText("等待超过" + respone.getTicket_second() + "秒，可获得1张加速券\n当前剩余" + respone.getTicket_num() + "张加速券，" + respone.getSuper_ticket_num() + "张超级加速券");
        // Matching type 0 and 1 get their own icons; any other value, including negatives, falls
        // to the third.
        if (respone.getMatching_type() == 0) {
            sitbackvideo_type_im.setBackgroundResource(R.drawable.sitbackvideo_typeone);
        } else if (respone.getMatching_type() == 1) {
            sitbackvideo_type_im.setBackgroundResource(R.drawable.sitbackvideo_typetwo);
        } else {
            sitbackvideo_type_im.setBackgroundResource(R.drawable.sitbackvideo_typethree);
        }
    }

    @Override
    public void successCloseMatching(String respone) {

    }

    @Override
    public void successStartMatching(SitBackVideoModel respone) {
        // Code 2001 stops the flow with a dialog whose button opens real-name certification and
        // closes this screen; matching UI is not started.
        if (respone != null && respone.getCode() == 2001) {
            SitWaitImmortalHeadTipDialog.getDefault().showTipDialog(this, new SitWaitImmortalHeadTipDialog.OnClickListener() {
                @Override
                public void onBtnClick() {
                    startActivity(new Intent(MiBanSitBackVideoActivity.this, MiBanRealCertificationActivity.class));
                    finish();
                }
            });
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences("Mychat2_User", MODE_PRIVATE);
            int isFirstOpen = sharedPreferences.getInt("user_sitback_first_open", 0);
            // The first-open flag is committed before the remind dialog shows, so the dialog
            // appears once even if it is dismissed; matching UI then starts only on its button.
            if (isFirstOpen == 0) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("user_sitback_first_open", 1);
                editor.commit();
                SitWaitRemindTipDialog.getDefault().showTipDialog(this, new SitWaitRemindTipDialog.OnClickListener() {
                    @Override
                    public void onBtnClick() {
                        isSitBackVideo = true;
                        tvCancelSitBack.setText("取消坐等");
                        tvCancelSitBack.setTextColor(Color.WHITE);
                        tvCancelSitBack.setBackground(getResources().getDrawable(R.drawable.bg_sitback_bottom_cancel));
                        Startmatchview(respone);
                        // Startmatchview has just copied ticket_second from the response, so with
                        // a value of 30 the first claim fires after 30000 ms.
                        tickethandler.postDelayed(ticketrunnable, ticket_second * 1000);
                    }
                });
            } else {
                isSitBackVideo = true;
                tvCancelSitBack.setText("取消坐等");
                tvCancelSitBack.setTextColor(Color.WHITE);
                tvCancelSitBack.setBackground(getResources().getDrawable(R.drawable.bg_sitback_bottom_cancel));
                Startmatchview(respone);
                tickethandler.postDelayed(ticketrunnable, ticket_second * 1000);
            }
        }
    }

    /**
     * Removing both callbacks first keeps repeated calls, such as resuming from the float window,
     * from running two timers or two ticket loops.
     */
    private void Startmatchview(SitBackVideoModel respone) {
        sitbacktimehandler.removeCallbacks(sitbacktimerunnable);
        tickethandler.removeCallbacks(ticketrunnable);
        ticket_second = respone.getTicket_second();
        sitback_start_layout.setVisibility(View.VISIBLE);
        // A zero start stamp marks a new session: the current time is stored and counting begins
        // after one second. Otherwise the elapsed seconds are rebuilt and the tick is posted at
        // once; started 65000 ms earlier gives 65, shown as 66 after the first tick.
        if (respone.getStartStamp() == 0) {
            respone.setStartStamp(System.currentTimeMillis());
            sitbacktimehandler.postDelayed(sitbacktimerunnable, 1000);
        } else {
            // The cast applies before the division, so the millisecond difference is converted to
            // int and then divided by 1000.
            sitback_time = (int) (System.currentTimeMillis() - respone.getStartStamp()) / 1000;
            sitbacktimehandler.postDelayed(sitbacktimerunnable, 0);
        }
        // Stored so the float window can resume with the same start stamp and counters.
        curRespone = respone;

        sitbackvideo_content.setText("等待超过" + respone.getTicket_second() + "秒，可获得1张加速券\n当前剩余" + respone.getTicket_num() + "张加速券，" + respone.getSuper_ticket_num() + "张超级加速券");
        if (respone.getMatching_type() == 0) {
            sitbackvideo_type_im.setBackgroundResource(R.drawable.sitbackvideo_typeone);
        } else if (respone.getMatching_type() == 1) {
            sitbackvideo_type_im.setBackgroundResource(R.drawable.sitbackvideo_typetwo);
        } else {
            sitbackvideo_type_im.setBackgroundResource(R.drawable.sitbackvideo_typethree);
        }
    }

    @Override
    public void failMsg(String error) {
        ToastUtil.toastShortMessage(error);
    }

    @Override
    public void successRequest(SitBackVideoRequestModel respone) {
        // A null response leaves the counts at their layout defaults and never starts the jitter
        // loop.
        if (respone == null) {
            return;
        }

        SharedPreferences sharedPreferences = getSharedPreferences("Mychat2_User", MODE_PRIVATE);
        int isMustRead = sharedPreferences.getInt("user_sitback_must_read", 0);
        // The must-read dialog shows while is_invalid is positive or it was never read; the read
        // flag is saved only when is_invalid is 0, so a positive value shows it on every load.
        if (respone.getIs_invalid() > 0 || isMustRead == 0) {
            SitWaitMustReadTipDialog.getDefault().showTipDialog(this, null);
        }
        if (respone.getIs_invalid() == 0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("user_sitback_must_read", 1);
            editor.commit();
        }
        tv_online_num.setText(respone.getOnline_num() + "个男生在线");
        tv_matching.setText(respone.getVideo_num() + "对男女配对中");

        // The server counts become fixed bases; the jitter loop always offsets from these, so
        // values drift around them instead of accumulating.
        sitBackonlinerandomNum = respone.getOnline_num();
        sitBackmatchNUM = respone.getVideo_num();
        sitbackNUMhandler.postDelayed(sitbackNUMrunnable, 5 * 1000);
    }

    private int sitBackonlinerandomNum;
    private int sitBackmatchNUM;

    /**
     * Created during construction on the main thread, so these handlers post to the main looper
     * and their runnables may touch views.
     */
    Handler sitbackNUMhandler = new Handler();
    Runnable sitbackNUMrunnable = new Runnable() {
        @Override
        public void run() {
            // Every 5 seconds both labels get a new offset from their stored base.
            RandomGetNum(tv_online_num, sitBackonlinerandomNum, 1);
            RandomGetNum(tv_matching, sitBackmatchNUM, 2);
            sitbackNUMhandler.postDelayed(sitbackNUMrunnable, 5 * 1000);
        }
    };

    Handler sitbacktimehandler = new Handler();
    Runnable sitbacktimerunnable = new Runnable() {
        @Override
        public void run() {
            // Increments before display, so the label shows 1 second after the first delayed tick.
            sitback_time++;
            sitbackvideo_time.setText(Utils.getTime(sitback_time));
            sitbacktimehandler.postDelayed(sitbacktimerunnable, 1000);
        }
    };

    Handler tickethandler = new Handler();
    Runnable ticketrunnable = new Runnable() {
        @Override
        public void run() {
            // Requests a ticket, then reschedules with the current ticket_second; the response
            // arrives later through successSitbackaddTicket.
            SitbackaddTicket();
            tickethandler.postDelayed(ticketrunnable, ticket_second * 1000);
        }
    };

    private int sitbackrandomNUM;
    /**
     * nextInt treats the maximum as exclusive, so offsets fall in -50 to 49.
     */
    private int sitBackrandomMax = 50;
    private int sitBackrandomMin = -50;

    /**
     * With a base of 300 the label shows a value from 250 to 349; type 1 uses the online-count
     * text and any other type the pairing text.
     */
    private void RandomGetNum(TextView tv, int code, int type) {
        sitbackrandomNUM = ThreadLocalRandom.current().nextInt(sitBackrandomMin, sitBackrandomMax);
        String oSortNum = (code + sitbackrandomNUM) + "";
        if (type == 1) {
            tv.setText(oSortNum + "个男生在线");
        } else {
            tv.setText(oSortNum + "对男女配对中");
        }
    }

    /**
     * Back follows the same path as the close button, so an active wait asks for confirmation
     * instead of leaving at once.
     */
    @Override
    public void onBackPressed() {
        finishView();
    }

    private void finishView() {
        if (isSitBackVideo) {
            // The hint dialog offers two exits: ending the wait, which resets the timer and button
            // before finish closes matching, or minimising to a float window.
            SitWaitHintTipDialog.getDefault().showTipDialog(this, new SitWaitHintTipDialog.OnClickListener() {

                @Override
                public void onBtnClick() {

                    sitback_time = 0;
                    sitbackvideo_time.setText(Utils.getTime(sitback_time));
                    if (sitbacktimehandler != null) {
                        sitbacktimehandler.removeCallbacks(sitbacktimerunnable);
                    }
                    sitback_start_layout.setVisibility(View.GONE);
                    isSitBackVideo = false;
                    tvCancelSitBack.setTextColor(Color.BLACK);
                    tvCancelSitBack.setText("开启坐等");
                    tvCancelSitBack.setBackground(getResources().getDrawable(R.drawable.bg_sitback_bottom_cancel_white));
                    finish();
                }

                @Override
                public void onBtnSHOW() {
                    // Minimising first means finish sees a minimised float window and leaves
                    // matching open for it.
                    showEasyFloatview();
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    private void showEasyFloatview() {
        // Only the preview stops here; local audio keeps running, since finish skips its stop
        // calls while the float window is minimised.
        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
        }
        SitFloatWindow.INSTANCE.minisize(curRespone, true);
    }

    @Override
    public void onClickButtonLinkMic() {
    }

    @Override
    public void onClickButtonGetPlayUrl() {
    }

    @Override
    public void onSwitchCamera(boolean isFrontCamera) {
    }

}
