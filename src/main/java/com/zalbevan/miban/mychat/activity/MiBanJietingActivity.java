/*
 * Shows the incoming-call screen for a video or voice invitation. The caller's id, call type,
 * preview video, nickname, avatar and room id come from the launching Intent, and a ringtone or
 * vibration plus a one-second timeout counter start when the screen opens. Accepting runs a charge
 * check for users whose Config.sex is "1", then a camera and microphone permission check, then a
 * chat-time request through the presenter. The presenter's success callback answers the caller
 * with a "收" IM message. Hang-up, back, the timeout and an unbind event each call the unbind
 * endpoint and write "0" under "zhuangtai"; hang-up and back also send "挂" unless
 * Config.MSG_MATCHING is 1.
 */
package com.zalbevan.miban.mychat.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.ChatBean;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.GreetRefuseRespon;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.presenter.MiBanJietingPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.AuthTipDialog;
import com.zalbevan.miban.mychat.util.dialog.CenterTipDialog;
import com.zalbevan.miban.mychat.view.MiBanJZVideoPlayerStandardLoopVideo;
import com.zalbevan.miban.mychat.view.MiBanJietingView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Retrofit;

/**
 * 视频相关--接听页面
 */
public class MiBanJietingActivity extends BaseActivity<MiBanJietingPresenter> implements MiBanJietingView {

    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.nickname_text)
    TextView nickname_text;
    @BindView(R.id.fasongtype_tv)
    TextView fasongtype_tv;
    @BindView(R.id.m_video)
    MiBanJZVideoPlayerStandardLoopVideo videoView;
    @BindView(R.id.im_novideo)
    ImageView im_novideo;
    @BindView(R.id.relt_yuyin)
    RelativeLayout relt_yuyin;
    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Preferences file "Mychat2". Each exit path resets "zhuangtai" to "0" through the editor
     * below, and uses commit so the write finishes before the screen closes.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Caller's user id from the Intent. It is sent as "aid" in the requests and is the receiver of
     * the IM reply.
     */
    private String id;
    /**
     * Call type from the Intent, compared with "视频" (video) and "语音" (voice). It must not be null,
     * because equals is called on it. Any other value shows the voice text, and accepting then
     * sends no chat-time request.
     */
    private String fasongtype;
    private String nicknameto;
    private String avatarto;
    private String video;
    /**
     * Falls back to 0 when the Intent has no "roomId". It is copied unchanged into every IM reply.
     */
    private int roomId;
    private int status = 0;
    /**
     * Seconds counted by runnablejieting since initData started the timer.
     */
    private int reclen = 0;
    /**
     * Set only by getGreetRefuse, which runs only when Config.sex is "0". A nonzero value makes
     * hang-up show the anti-harassment dialog before sending "挂".
     */
    private int jump_flag = 0;

    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    /**
     * Set in onPause so that onResume knows to restart the ringtone or vibration released there.
     */
    private boolean paused = false;

    private ApiService apiService;
    public Retrofit mRetrofit;

    /**
     * Static handle to the running instance. It is set in initView and cleared in onDestroy.
     */
    public static Activity mActivity;

    @BindView(R.id.tv_number_anim)
    TextView animNumberTv;

    @Override
    public void initView() {
        // Registration is paired with unregister in onDestroy. While registered, onEvent receives
        // unbind and countdown-end events.
        EventBus.getDefault().register(this);
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);

        sharedPreferences = getSharedPreferences("Mychat2", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // finish() only asks the system to close the screen. The rest of initView still runs, so
        // the ringtone and the layout are set up anyway.
        if (Config.messagetype == 1) {
            finish();
        }
        mPresenter = new MiBanJietingPresenter(this);
        // Ringing starts before the Intent extras are read, so it does not depend on them.
        musicManager();
        mActivity = this;
        id = getIntent().getStringExtra("id");
        fasongtype = getIntent().getStringExtra("fasongtype");
        video = getIntent().getStringExtra("video");
        nicknameto = getIntent().getStringExtra("nickname");
        Log.e("aaaaaaaaa", String.valueOf(nicknameto));
        avatarto = getIntent().getStringExtra("avatar");
        roomId = getIntent().getIntExtra("roomId", 0);

        // Placeholder picked by Config.sex. The Glide load just below replaces it whenever an
        // avatar URL is present.
        if (Config.sex.equals("0")) {
            image.setImageResource(R.drawable.tupian1);
        } else {
            image.setImageResource(R.drawable.tupian);
        }

        if (!TextUtils.isEmpty(avatarto))
            Glide.with(this).load(avatarto).into(image);

        // Only the video type fills the preview area: a looping video if a URL was given,
        // otherwise the blurred avatar.
        if (fasongtype.equals("视频")) {
            fasongtype_tv.setText("对方邀请您视频通话");
            if (!TextUtils.isEmpty(video)) {
                im_novideo.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                if (!TextUtils.isEmpty(avatarto))
                    Glide.with(this).load(avatarto).apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4))).into(videoView.thumbImageView);
                // This is a static setter, so the fill-and-crop display type applies to every
                // JZVideoPlayer in the app, not only this one.
                JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                videoView.setUp(video, JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN);
                videoView.onAutoCompletion();
            } else {
                // Without a video URL, the player is hidden and the blurred avatar is shown as a
                // still image instead.
                im_novideo.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);

                Glide.with(this).load(avatarto).apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4))).into(im_novideo);
            }
        } else {
            fasongtype_tv.setText("对方邀请您语音通话");
        }
        // Falls back to the caller's id when no nickname was passed.
        if (!TextUtils.isEmpty(nicknameto)) {
            nickname_text.setText(nicknameto);
        } else {
            nickname_text.setText(id);
        }


        // Every branch here hides tv_count, so the count text never shows on this screen whatever
        // the flags are.
        if (Config.IS_CHECK_LOOK_ALBUM_VIDEO.equals("1") && Config.IS_WHITE.equals("1")) {
            if (Config.sex.equals("1")) {
                tv_count.setVisibility(View.GONE);
            } else {
                tv_count.setVisibility(View.GONE);
            }
        } else {
            tv_count.setVisibility(View.GONE);
        }
        Log.e("jjjjssss", "ssssssss");
    }

    /**
     * Picks ringing or vibrating from the system stream volume. Volume 0 or 1 vibrates; anything
     * above 1 plays the bundled asset at volume/10, for example volume 7 gives 0.7f on both
     * channels.
     */
    private void musicManager() {
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        if (currVolume > 1) {
            mediaPlayer = new MediaPlayer();
            try {
                AssetFileDescriptor afd = getAssets().openFd("lingsheng.mp3");
                //设置音频文件到MediaPlayer对象中
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The descriptor is closed once setDataSource has taken its file descriptor,
                // offset and length.
                afd.close();
                mediaPlayer.setVolume(Float.parseFloat(String.valueOf(currVolume)) / 10, Float.parseFloat(String.valueOf(currVolume)) / 10);
                //让MediaPlayer对象准备
                mediaPlayer.prepare();
                //开始播放
                mediaPlayer.start();

                // The first play ends without looping. The listener restarts it and turns on
                // looping, so later plays repeat without calling back here.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    //自动实现循环播放
                    @Override
                    public void onCompletion(MediaPlayer arg0) {
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // With repeat index 0 the pattern runs until cancel(): wait 100 ms, vibrate 100 ms,
            // wait 1000 ms, vibrate 1000 ms, then start over.
            long[] pattern = {100, 100, 1000, 1000};   // 停止 开启 停止 开启
            vibrator.vibrate(pattern, 0);
        }


    }

    @Override
    public void initData() {
        // First tick comes one second after the screen opens. Each tick posts the next one until
        // the timeout is reached.
        handlerjieting.postDelayed(runnablejieting, 1000);
        // Only users with sex "0" fetch the jump flag that hang-up consults.
        if (Config.sex.equals("0")) {
            getGreetRefuse();
        }
    }

    @OnClick({R.id.jieting, R.id.guaduan})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.jieting:
                // A sex "1" user without real-name status 1 only gets the verification dialog, and
                // the call keeps ringing.
                if (Config.sex.equals("1") && Config.REAL_NAME_STATUS != 1) {
                    AuthTipDialog.getDefault().showTipDialog(this);
                } else {
                    if (Config.sex.equals("1")) {
                        // ChargeReceive runs the same permission check and chattime call itself
                        // once the charge request succeeds.
                        ChargeReceive();
                    } else {
                        // PERMISSIONS and mPermissionsChecker belong to the base activity. If
                        // either permission is missing, the permission screen opens, and
                        // onActivityResult resumes the accept flow.
                        PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
                        if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            Log.e("ffasongtype", fasongtype);
                            if (fasongtype.equals("视频")) {
                                chattime(2);
                            } else if (fasongtype.equals("语音")) {
                                chattime(3);
                                Log.e("ffasongtype", fasongtype);
                            }
                        } else {
                            startPermissionsActivity();
                        }
                    }
                }

                break;
            case R.id.guaduan:
                if (animNumberTv != null)
                    animNumberTv.clearAnimation();
                MatchVideoUNBind();

                editor.putString("zhuangtai", "0");
                editor.commit();

                // While Config.MSG_MATCHING is 1, hang-up closes the screen without telling the
                // caller.
                if (Config.MSG_MATCHING == 1){
                    finish();
                }else {
                    if (jump_flag == 0) {
                        send("", "", "", 0, id, "挂");
                    } else {
                        // Both buttons send "挂", and send closes this screen. The right button
                        // then also opens the settings screen with status 0.
                        CenterTipDialog.getDefault().showTipDialog(MiBanJietingActivity.this, "", "不想接听吗？设置防骚扰可屏蔽陌生人视频哦~", "取消", "去设置", new CenterTipDialog.OnClickListener() {
                            @Override
                            public void onLeftBtnClick() {
                                send("", "", "", 0, id, "挂");
                            }

                            @Override
                            public void onRightBtnClick() {
                                send("", "", "", 0, id, "挂");
                                Intent intent = new Intent(MiBanJietingActivity.this, MiBanSettingActivity.class);
                                intent.putExtra("status", 0);
                                startActivity(intent);
                            }
                        });
                    }
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the call stays open and nothing is sent.
        if (!TextUtils.isEmpty(video) && videoView != null) {
            if (MiBanJZVideoPlayerStandardLoopVideo.backPress()) {
                return;
            }
        }
        // super.onBackPressed closes the activity, but the unbind, preference reset and "挂"
        // message below still run in this same call.
        super.onBackPressed();
        MatchVideoUNBind();
        editor.putString("zhuangtai", "0");
        editor.commit();
        if (Config.MSG_MATCHING == 1){
            finish();
        }else {
            send("", "", "", 0, id, "挂");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a resume that follows onPause rebuilds the ringtone or vibrator; the first resume
        // after initView does not start them a second time.
        if (paused) {
            paused = false;
            musicManager();
        }
        if (!TextUtils.isEmpty(video) && videoView != null) {
            MiBanJZVideoPlayerStandardLoopVideo.goOnPlayOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Ringtone and vibration stop as soon as the screen leaves the foreground and are
        // restarted in onResume. Setting the fields to null makes stopMusic in onDestroy skip
        // them.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // 把MediaPlayer对象释放掉
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }

        // All JZ players are released here; onResume resumes video playback through
        // goOnPlayOnResume.
        MiBanJZVideoPlayerStandardLoopVideo.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopMusic covers the case where onPause did not release the player or vibrator first.
        stopMusic();
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        EventBus.getDefault().unregister(this);
        // Removing the callback stops the timeout from firing on a destroyed screen.
        handlerjieting.removeCallbacks(runnablejieting);
        if (animNumberTv != null)
            animNumberTv.clearAnimation();
        // Clearing the static handle keeps it from pointing at a destroyed activity.
        mActivity = null;
    }

    /**
     * Resets the player before releasing it, then cancels vibration. Both fields end as null, so a
     * second call does nothing.
     */
    private void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    /**
     * Requests chat time for this call, with chat = 2 for video and 3 for voice. The presenter
     * reports back through Chattimesuccess on success or Fail on error.
     */
    private void chattime(int chat) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", id);
        map.put("uid", String.valueOf(Config.uid));
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        map.put("chat", String.valueOf(chat));
        map.put("identifier", Utils.getPackageName(MiBanJietingActivity.this));
        map.put("app_version", Utils.getVersionName(MiBanJietingActivity.this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(MiBanJietingActivity.this));
        map.put("yytime", Utils.getTime());
        // The signature is computed from the map as it stands here. pub_key and android_id are
        // added after it and so are not signed; moving a put across this line changes the
        // signature.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(MiBanJietingActivity.this));
        mPresenter.chattime(map);
    }

    /**
     * Reports a receive status with type "1" for this caller. The response is only logged.
     */
    private void statReceive(int status) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(id));
        map.put("uid", String.valueOf(Config.uid));
        map.put("type", "1");
        map.put("status", status + "");
        map.put("identifier", Utils.getPackageName(MiBanJietingActivity.this));
        map.put("app_version", Utils.getVersionName(MiBanJietingActivity.this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(MiBanJietingActivity.this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(MiBanJietingActivity.this));
        apiService.statReceive(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> jsonObjectHttpResult) {
                        Log.e("Errno", jsonObjectHttpResult.getErrno() + jsonObjectHttpResult.getErrmsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast, and the screen stays open and
                        // ringing.
                        Toast.makeText(MiBanJietingActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_jieting;
    }

    /**
     * Tells the caller ("收" answered, with the order and the coupon values stored in Config; "挂"
     * hung up) with an IM message, then closes the screen.
     */
    public void send(String nickname, String avatar, String orderno, int second, String aid, String zhuangtai) {
        // Payload read by the caller's side. nickname, avatar, orderno and second are filled only
        // on the "收" path; hang-up passes empty values and 0.
        ChatBean data = new ChatBean();
        data.nickname = nickname;
        data.avatar = avatar;
        data.orderno = orderno;
        data.Second = second;
        data.zhuangtai = zhuangtai;
        data.fasongtype = fasongtype;
        data.roomId = roomId;
        // Coupon values come from Config, which Chattimesuccess sets just before calling send on
        // the answer path.
        data.coupon_second = Config.COUPON_SECOND;
        data.coupon_orderon = Config.COUPON_ORDERON;
        // The sender field carries this user's own uid, not the caller's.
        data.id = String.valueOf(Config.uid);
        // The bean is serialized with Gson, and its UTF-8 bytes become an IM custom message.
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(new Gson().toJson(data).getBytes());
        // Sent one-to-one to aid: no group id, normal priority, not limited to online users, no
        // offline push info and no callback, so delivery is not awaited.
        V2TIMManager.getMessageManager().sendMessage(message, aid, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, null);
        // The screen closes right after the send call, whether or not the message is delivered.
        finish();
    }

    /**
     * Created with the thread's looper when the activity is constructed, so ticks run on the main
     * thread.
     */
    Handler handlerjieting = new Handler();
    Runnable runnablejieting = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            reclen++;
            // With Config.reclentime of 30, the thirtieth tick, about 30 seconds in, ends the
            // call. A value of 1 or less ends it on the first tick.
            if (reclen >= Config.reclentime) {
                MatchVideoUNBind();

                editor.putString("zhuangtai", "0");
                editor.commit();
                // Timeout closes the screen without sending an IM message to the caller.
                Toast.makeText(MiBanJietingActivity.this, "对方暂时无人接听", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                handlerjieting.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void Chattimesuccess(ChattimeRespone data) {
        // Either paid seconds or coupon seconds are enough to answer. For example, second 0 with
        // coupon_second 60 still sends "收".
        if (data.getSecond() > 0 || data.getCoupon_second() > 0) {
            Config.COUPON_SECOND = data.getCoupon_second();
            Config.COUPON_ORDERON = data.getCoupon_orderno();
            send(Config.nickname, Config.avatar, data.getOrderno(), data.getSecond(), id, "收");
        } else {
            // With neither kind of time, an analytics event is logged and the recharge dialog
            // opens. The call keeps ringing on this screen.
            Map<String, Object> params = new HashMap<>();
            params.put("uid", Config.uid);
            params.put("event", "接听充值");
            TCAgent.onEvent(MiBanJietingActivity.this, Config.TD_EVENT_RECHARGE_ID, "接听充值", params);
            setDiaologAnswer(MiBanJietingActivity.this, "钻石余额不足,请充值");
        }
    }

    /**
     * Presenter error path: shows the message, resets "zhuangtai" and closes without calling
     * unbind or messaging the caller.
     */
    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        editor.putString("zhuangtai", "0");
        editor.commit();
        finish();
    }

    /**
     * Charge check for sex "1" users. Errno "1001" closes the call with the server's message; any
     * other errno goes on to the permission check and chattime.
     */
    private void ChargeReceive() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", id);
        map.put("identifier", Utils.getPackageName(MiBanJietingActivity.this));
        map.put("app_version", Utils.getVersionName(MiBanJietingActivity.this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(MiBanJietingActivity.this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(MiBanJietingActivity.this));

        apiService.ChargeReceive(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> jsonObjectHttpResult) {
                        if (jsonObjectHttpResult.getErrno().equals("1001")) {
                            Toast.makeText(MiBanJietingActivity.this, jsonObjectHttpResult.getErrmsg(), Toast.LENGTH_SHORT).show();
                            editor.putString("zhuangtai", "0");
                            editor.commit();
                            finish();
                        } else {
                            // Same permission gate as the click handler, so a missing permission
                            // routes through startPermissionsActivity and onActivityResult.
                            PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};


                            if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                                Log.e("ffasongtype", fasongtype);
                                if (fasongtype.equals("视频")) {
                                    chattime(2);
                                } else if (fasongtype.equals("语音")) {
                                    chattime(3);
                                    Log.e("ffasongtype", fasongtype);
                                }
                            } else {
                                startPermissionsActivity();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MiBanJietingActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches the jump flag for hang-up. Until the response arrives, jump_flag stays 0 and hang-up
     * sends "挂" directly.
     */
    private void getGreetRefuse() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(MiBanJietingActivity.this));
        map.put("app_version", Utils.getVersionName(MiBanJietingActivity.this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(MiBanJietingActivity.this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(MiBanJietingActivity.this));

        apiService.getGreetRefuse(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<GreetRefuseRespon>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<GreetRefuseRespon> jsonObjectHttpResult) {
                        // getData() is dereferenced without a check, so the response must carry a
                        // data object.
                        jump_flag = jsonObjectHttpResult.getData().getJump();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MiBanJietingActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Tells the server the caller and this user are no longer bound. Callers close the screen
     * right after and do not wait for the response.
     */
    private void MatchVideoUNBind() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", id);
        map.put("identifier", Utils.getPackageName(MiBanJietingActivity.this));
        map.put("app_version", Utils.getVersionName(MiBanJietingActivity.this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(MiBanJietingActivity.this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(MiBanJietingActivity.this));

        apiService.videoUnBind(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> jsonObjectHttpResult) {
                        jsonObjectHttpResult.getErrno();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure only shows a toast; the screen has usually been closed by then.
                        Toast.makeText(MiBanJietingActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Subscribe
    public void onEvent(Event event) {
        // Server-side unbind: releases the binding, resets the state and closes without messaging
        // the caller.
        if (event.msg == EventKey.USER_ANCHORS_UNBIND) {
            MatchVideoUNBind();

            editor.putString("zhuangtai", "0");
            editor.commit();
            finish();
        } else if (event.msg == EventKey.COUNT_TIME_END) {//接电话
            if (Config.sex.equals("1") && Config.REAL_NAME_STATUS == 1) {
                PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
                if (!mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                    Log.e("ffasongtype", fasongtype);
                    if (fasongtype.equals("视频")) {
                        chattime(2);
                    } else if (fasongtype.equals("语音")) {
                        chattime(3);
                        Log.e("ffasongtype", fasongtype);
                    }
                } else {
                    startPermissionsActivity();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. Any child activity that returns 0
        // (the value of RESULT_CANCELED) leads into chattime for the current call type.
        if (resultCode == 0) {//接电话
            Log.e("ffasongtype", fasongtype);
            if (fasongtype.equals("视频")) {
                chattime(2);
            } else if (fasongtype.equals("语音")) {
                chattime(3);
                Log.e("ffasongtype", fasongtype);
            }
        }
    }
}
