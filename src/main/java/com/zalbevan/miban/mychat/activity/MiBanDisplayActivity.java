/*
 * Shows a full-screen incoming-call style page for another user. initData fills the avatar,
 * nickname and an optional video from intent extras, while initView starts either a looping sound
 * or a vibration and a one-second ticker. The screen closes after twenty ticks or when guaduan is
 * tapped, posting an EventBus refresh event each time. onPause and onResume stop and restart the
 * alert through the paused flag. Follow-status results from the presenter are stored in status and
 * set the guanzhu label, and a follow result of "0" triggers a fresh status query.
 */
package com.zalbevan.miban.mychat.activity;

import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.FollowstatusRespone;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.presenter.MiBanDisplayPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanDisplayView;
import com.zalbevan.miban.mychat.view.MiBanJZVideoPlayerStandardLoopVideo;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public class MiBanDisplayActivity extends BaseActivity<MiBanDisplayPresenter> implements MiBanDisplayView {


    @BindView(R.id.video)
    MiBanJZVideoPlayerStandardLoopVideo videoView;

    @BindView(R.id.relt_yuyin)
    RelativeLayout relt_yuyin;

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.nickname_text)
    TextView nickname_text;

    @BindView(R.id.guanzhu)
    TextView guanzhu;

    private String aid;
    private String video;
    private String avatar;
    private String nickname;
    private String fasongtype;
    public Retrofit mRetrofit;
    private ApiService apiService;
    private int roomId;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Seconds since initView, incremented once per run of runnable; the screen closes when it
     * reaches 20.
     */
    private int reclen = 0;//计数
    Handler handler = new Handler();
    private MediaPlayer mediaPlayer;
    private Vibrator mVibrator;
    /**
     * Only onPause sets this, so onResume restarts the alert after a real pause but not on the
     * first resume after creation.
     */
    private boolean paused = false;


    @Override
    public void initView() {
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        sharedPreferences = getSharedPreferences("Mychat2", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        mPresenter = new MiBanDisplayPresenter(this);


        // The first tick fires one second after setup, and each tick posts itself again, so reclen
        // counts whole seconds.
        handler.postDelayed(runnable, 1000);
        musicManager();


    }


    private void musicManager() {
        //当前系统音量，大于1时播放铃声，否则震动
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The level comes from the system stream: 0 or 1 falls through to vibration, and anything
        // higher plays the asset.
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        if (currentVolume > 1) {
            mediaPlayer = new MediaPlayer();
            try {

                // The asset is opened as a descriptor with start offset and length because a
                // packaged asset is a slice of the APK, not a standalone file.
                AssetFileDescriptor fd = getAssets().openFd("lingsheng.mp3");
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();

                //参数描述: 这个函数用来设置这个音频流的左右两个声道的音量大小。
                //leftVolume 表示左声道音量，float 类型，值为 0.0 – 1.0
                //rightVolume 表示右声道音量，float 类型，值为 0.0 – 1.0
                mediaPlayer.setVolume(Float.parseFloat(String.valueOf(currentVolume)) / 10, Float.parseFloat(String.valueOf(currentVolume)) / 10);
                // The volume set just above is the system level divided by 10, for example level 7
                // gives 0.7 on both channels. prepare loads the data synchronously, so start can
                // follow at once.
                mediaPlayer.prepare();//准备
                mediaPlayer.start();
                // After the first play-through the listener restarts playback and turns looping
                // on, so later repeats no longer depend on this callback.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //在播放完毕被回调
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                    }
                });
            } catch (Exception e) {
                // A failure to open or play the asset is only logged, and there is no vibration
                // fallback, so the screen stays silent in that case.
                e.printStackTrace();
            }
        }else{
            mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // The pattern waits 100 ms, vibrates 100 ms, pauses 1000 ms and vibrates 1000 ms;
            // repeat index 0 loops it until cancel in onPause or onDestroy.
            long[] pattern = {100, 100, 1000, 1000};
            mVibrator.vibrate(pattern, 0);
        }


    }


    @Override
    public int initLayout() {
        return R.layout.activity_display;
    }


    private void Followstatus() {
        Map<String, String> map = new HashMap<>();
        // The answer arrives in followStatusSuccess, which sets status and the guanzhu label.
        map.put("aid", String.valueOf(aid));
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.followStatus(getCommonParams(map));
    }


    private void Follow() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(aid));
        map.put("uid", String.valueOf(Config.uid));
        // Sends the status value last stored by followStatusSuccess.
        map.put("status", String.valueOf(status));
        mPresenter.follow(getCommonParams(map));
    }


    /**
     * Last follow state from the server: 0 selects the 关注 label, 1 the 取消关注 label, and other
     * values leave the text unchanged.
     */
    private int status = 0;

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        video = getIntent().getStringExtra("video");
        avatar = getIntent().getStringExtra("avatar");
        nickname = getIntent().getStringExtra("nickname");
        aid = getIntent().getStringExtra("aid");
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Each extra is applied only when non-empty, so a missing extra keeps the layout's default
        // image or text.
        if (!TextUtils.isEmpty(avatar)) {
            GlideEngine.loadImage(image, avatar, R.drawable.default_head, 10);
        }

        if (!TextUtils.isEmpty(nickname)) {
            nickname_text.setText(nickname);
        }
        if (!TextUtils.isEmpty(video)) {
            videoView.setVisibility(View.VISIBLE);
            videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!TextUtils.isEmpty(avatar)) {
                // The avatar, blurred with radius 15 and sampling 4, becomes the video's
                // thumbnail; with no avatar, no thumbnail is loaded here.
                Glide.with(this)
                        .load(avatar)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4)))
                        .into(videoView.thumbImageView);
            }

            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            videoView.setUp(video, JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN);
            videoView.onAutoCompletion();

        }
    }


    /**
     * 招呼语
     */
    private void greetmsg() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", aid);
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The sign covers only the entries present at this point, aid through yytime, so pub_key
        // and android_id are not in the map passed to getSign.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.greetmsg(map);
    }

    @Override
    public void followStatusSuccess(FollowstatusRespone data) {
        // status is stored before the branch, so even an unexpected value is what Follow sends
        // next.
        status = data.getStatus();
        if (data.getStatus() == 0) {
            guanzhu.setText("关注");
        } else if (data.getStatus() == 1) {
            guanzhu.setText("取消关注");
        } else {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void followSuccess(String data) {
        // On "0" the status is queried again rather than the label being flipped locally, so the
        // label shown comes from followStatusSuccess.
        if ("0".equals(data)) {
            Followstatus();
        }
    }


    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.jieting, R.id.guaduan})
    protected void onViewClick(View v){
        switch (v.getId()) {
            // jieting shows the dialog with the low-balance message and posts REFRESH_STRATEGY,
            // but the screen stays open and the alert keeps going.
            case R.id.jieting:
                setDiaolog(this,"钻石余额不足,请充值");
                EventBus.getDefault().post(new Event(EventKey.REFRESH_STRATEGY));
                break;
            // The event is posted before finish, while this screen is still alive.
            case R.id.guaduan:
                EventBus.getDefault().post(new Event(EventKey.REFRESH_STRATEGYDELAYED));
                finish();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // musicManager reads the volume again, so a volume change while paused switches between
        // sound and vibration.
        if (paused) {
            paused = false;
            musicManager();
        }
    }

    @Override
    protected void onPause() {
        // Ringing and vibration stop as soon as the screen leaves the foreground and start again
        // in onResume. Both fields are nulled, so onDestroy skips them.
        super.onPause();
        paused = true;
        if (mediaPlayer != null){
            mediaPlayer.stop();//停止
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mVibrator != null){
            mVibrator.cancel();
            mVibrator = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopMusic();
        if (mVibrator != null){
            mVibrator.cancel();
            mVibrator = null;
        }
        // Config.handlertype is static shared state and is set to 1 on every teardown, however the
        // screen closed.
        Config.handlertype = 1;
        if (handler != null) {
            // Removing pending ticks keeps runnable from firing after the activity is destroyed.
            handler.removeCallbacks(runnable);
        }
    }
    /**
     * Stops, resets and releases the player in that order, then nulls the field so a repeated call
     * does nothing.
     */
    private void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void greetmsgSuccess(String data) {

    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            reclen++;
            // The 20th tick comes about 20 seconds after initView; the screen then posts
            // REFRESH_STRATEGY and finishes.
            if (reclen == 20) {
                EventBus.getDefault().post(new Event(EventKey.REFRESH_STRATEGY));
                handler.removeCallbacks(runnable);
                finish();
            }
            handler.postDelayed(this, 1000);
        }
    };

    public void send(String s, String z_post_id, String z_user_id, int voiceTime, String photoUrl, String name) {

    }
}
