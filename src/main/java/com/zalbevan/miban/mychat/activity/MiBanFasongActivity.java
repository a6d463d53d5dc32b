/*
 * Runs the outgoing-call ringing screen and tells the callee about the call through custom IM
 * messages. initView reads the callee id, price, order number and call type from the intent. It
 * starts a ringtone or vibration based on system volume, fills in the avatar, name and price, and
 * calls videoBind; on success it sends a "接" message to the callee. initData starts a one-second
 * tick that ends the call as unanswered at Config.reclentime ticks, and it loads the follow state.
 * Hang-up, back press, the timeout and the unbind event all call videoUnBind and write "zhuangtai"
 * = "0". Followstatus in initData uses apiService, which only initView sets.
 */
package com.zalbevan.miban.mychat.activity;

import android.app.Activity;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.ChatBean;
import com.zalbevan.miban.mychat.bean.FollowstatusRespone;
import com.zalbevan.miban.mychat.bean.HttpResult;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.http.ApiService;
import com.zalbevan.miban.mychat.http.HttpConfig;
import com.zalbevan.miban.mychat.presenter.MiBanFasongPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Utils;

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

//发送弹窗
public class MiBanFasongActivity extends BaseActivity<MiBanFasongPresenter> {

    /**
     * Created only by musicManager when system volume is above 1; stays null in vibrate mode and
     * after stopMusic.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Ticks counted by runnable, one per second after initData; compared with Config.reclentime
     * for the timeout and with 5 on hang-up.
     */
    private int reclen = 0;
    /**
     * Call type from the intent: "视频" picks the video label and chat "2", "语音" picks chat "3", and
     * any other value sends no chat key. It must be non-null, because initView and MatchVideoBind
     * call equals on it.
     */
    private String fasongtype;
    /**
     * Callee id from the intent, 0 when absent; with 0 the bind still runs, but no "接" message is
     * sent.
     */
    private int idto;
    /**
     * Price per minute, shown only when Config.sex is not "1".
     */
    private int consum;
    /**
     * Passed through unchanged in the "接" message.
     */
    private int Second;
    private String orderno;
    @BindView(R.id.im_novideo)
    ImageView im_novideo;
    @BindView(R.id.fasongtype_tv)
    TextView fasongtype_tv;
    private String image;
    private String name;
    /**
     * File "Mychat2"; every exit path through editor writes "zhuangtai" = "0" and commits
     * synchronously.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    public Retrofit mRetrofit;
    private ApiService apiService;
    @BindView(R.id.guaduan)
    TextView guaduan;
    @BindView(R.id.image)
    CircleImageView imageavar;
    @BindView(R.id.nickname_text)
    TextView nametext;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.guanzhu)
    TextView guanzhu;
    //用来判断是关注还是取消
    private int status = 0;
    /**
     * Static handle to the live screen: set in initView, cleared in onDestroy, null otherwise.
     */
    public static Activity mActivity;
    /**
     * Non-null only while the repeating vibration runs; onPause and onDestroy cancel it and null
     * it.
     */
    private Vibrator mVibrator;
    /**
     * Set by onPause so that onResume restarts the ring only after a real pause, not on the first
     * resume.
     */
    private boolean paused = false;

    @Override
    public int initLayout() {
        return R.layout.activity_fasong;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Needed for onEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mRetrofit = HttpConfig.getInstance().getRetrofit();
        apiService = mRetrofit.create(ApiService.class);
        sharedPreferences = getSharedPreferences("Mychat2", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // The ring starts before the extras are read, because it depends only on system volume.
        musicManager();
        mActivity = this;
        idto = getIntent().getIntExtra("idto", 0);
        consum = getIntent().getIntExtra("consum", 0);
        Second = getIntent().getIntExtra("Second", 0);
        fasongtype = getIntent().getStringExtra("fasongtype");
        orderno = getIntent().getStringExtra("orderno");
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        Log.e("ccccc", image + "---" + name);
        // Placeholder avatar by own sex; a null Config.sex would throw here.
        if (Config.sex.equals("0")) {
            imageavar.setImageResource(R.drawable.tupian1);
        } else {
            imageavar.setImageResource(R.drawable.tupian);
        }

        // When an image URL is given, it replaces the placeholder, and a blurred copy fills the
        // background.
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this).load(image).into(imageavar);
            Glide.with(this).load(image).apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4))).into(im_novideo);
        }
        if (!TextUtils.isEmpty(name)) {
            nametext.setText(name);
        } else {
            // Without a name, the numeric callee id is shown, e.g. "0" when the extra was missing.
            nametext.setText(String.valueOf(idto));
        }
        //sex为1时不显示资费
        if ("1".equals(Config.sex)) {
            time.setVisibility(View.GONE);
        } else {
            time.setVisibility(View.VISIBLE);
            time.setText(consum + "钻石/分钟");
        }
        if (fasongtype.equals("视频")) {
            // 设置背景提示语
            fasongtype_tv.setText("拨打视频");
        } else {
            fasongtype_tv.setText("拨打语音");
        }
        // Runs last, so the views are filled even if the bind request fails.
        MatchVideoBind();
    }


    /**
     * Plays the asset "lingsheng.mp3" when STREAM_SYSTEM volume y > 1, at y/10 per channel, so y =
     * 5 gives 0.5. Otherwise it vibrates: wait 100 ms, on 100, off 1000, on 1000, with repeat
     * index 0 so the pattern loops until cancel.
     */
    private void musicManager() {
        //获得(系统)当前音量
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int y = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        //音量大于1时播放铃声，否则震动
        if (y > 1) {
            mediaPlayer = new MediaPlayer();
            try {
                AssetFileDescriptor fileDescriptor = this.getAssets().openFd("lingsheng.mp3");
                try {
                    mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                } finally {
                    // MediaPlayer allows closing the descriptor once setDataSource returns, so
                    // closing it in finally does not cut playback.
                    fileDescriptor.close();
                }
                mediaPlayer.setVolume(Float.parseFloat(String.valueOf(y)) / 10, Float.parseFloat(String.valueOf(y)) / 10);
                mediaPlayer.prepare();
                mediaPlayer.start();
                // The first play ends without looping; this listener restarts it and turns looping
                // on, so later plays repeat with no more callbacks.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                    }
                });
            } catch (Exception e) {
                // Any failure is only logged: mediaPlayer stays non-null but silent, and vibration
                // is not used instead.
                e.printStackTrace();
            }
        } else {
            //震动
            mVibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
            long[] pattern = {100, 100, 1000, 1000};
            mVibrator.vibrate(pattern, 0);
        }
    }

    /**
     * Asks the server to bind this caller to callee idto. type is "1" when Config.sex is "0", else
     * "2". The outcome decides whether the "接" message goes out.
     */
    private void MatchVideoBind() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", String.valueOf(idto));
        if (Config.sex.equals("0")) {
            map.put("type", "1");
        } else {
            map.put("type", "2");
        }
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        // The signature covers only the keys added so far; pub_key, chat and android_id are added
        // afterwards, so moving lines across this one changes the signed set.
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        if (fasongtype.equals("视频")) {
            map.put("chat", "2");
        } else if (fasongtype.equals("语音")) {
            map.put("chat", "3");
        }
        map.put("android_id", Utils.getAndroidId(this));

        // The request runs on the io scheduler; callbacks come back on the main thread, so Toast
        // and finish run on the UI thread.
        apiService.videoBind(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> jsonResponse) {
                        String errno = jsonResponse.getErrno();
                        Log.e("Errno", errno + jsonResponse.getErrmsg());

                        //绑定失败，直接退出
                        if (errno.equals("2001")) {
                            editor.putString("zhuangtai", "0");
                            editor.commit();
                            Toast.makeText(MiBanFasongActivity.this, jsonResponse.getErrmsg(), Toast.LENGTH_SHORT).show();
                            MiBanFasongActivity.this.finish();
                        } else {
                            if (idto != 0) {
                                Log.e("ddddd", String.valueOf(idto));
                                // The caller's display name falls back to its uid when
                                // Config.nickname is empty.
                                if (TextUtils.isEmpty(Config.nickname)){
                                    send(orderno,Second,String.valueOf(idto), "接", fasongtype,Config.avatar,String.valueOf(Config.uid));
                                }else {
                                    send(orderno,Second,String.valueOf(idto), "接", fasongtype,Config.avatar,Config.nickname);
                                }
                                Log.e("ccccc",Config.avatar+"---"+Config.nickname);
                            }
                        }
                        // Any errno other than "0" also toasts errmsg, and this check runs after
                        // either branch above.
                        if (!jsonResponse.getErrno().equals("0")) {
                            if (!jsonResponse.getErrno().equals("0")) {
                                Toast.makeText(MiBanFasongActivity.this, jsonResponse.getErrmsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MiBanFasongActivity.this, "未知错误:" + jsonResponse.getErrno() + jsonResponse.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the screen keeps ringing and the timeout keeps
                        // counting.
                        Toast.makeText(MiBanFasongActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads the follow state for idto and stores it in status, which Follow later sends. Status 0
     * shows "关注" and 1 shows "取消关注". For any other status the toast shows "未知错误" plus errno and
     * errmsg, because errno is "0" inside that branch.
     */
    private void Followstatus() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(idto));
        map.put("uid", String.valueOf(Config.uid));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        apiService.Followstatus(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<FollowstatusRespone>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<FollowstatusRespone> jsonResponse) {
                        // A null result leaves status and the label as they were.
                        if (jsonResponse == null) {
                            return;
                        }
                        if (jsonResponse.getErrno().equals("0")) {
                            status = jsonResponse.getData().getStatus();
                            if (jsonResponse.getData().getStatus() == 0) {
                                // The view may already be unbound when the reply arrives after the
                                // screen closed.
                                if (guanzhu != null) {
                                    guanzhu.setText("关注");
                                }

                            } else if (jsonResponse.getData().getStatus() == 1) {
                                if (guanzhu != null) {
                                    guanzhu.setText("取消关注");
                                }

                            } else {

                                if (!jsonResponse.getErrno().equals("0")) {
                                    Toast.makeText(MiBanFasongActivity.this, jsonResponse.getErrmsg(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(MiBanFasongActivity.this, "未知错误:" + jsonResponse.getErrno() + jsonResponse.getErrmsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MiBanFasongActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the last known status (0 until Followstatus succeeds) to the follow endpoint. On errno
     * "0" it re-queries Followstatus, so status and the label come from the server rather than
     * being flipped here.
     */
    private void Follow() {
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(idto));
        map.put("uid", String.valueOf(Config.uid));
        map.put("status", String.valueOf(status));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        apiService.Follow(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> jsonResponse) {
                        if (jsonResponse.getErrno().equals("0")) {
                            Followstatus();
                        } else {
                            if (!jsonResponse.getErrno().equals("0")) {
                                Toast.makeText(MiBanFasongActivity.this, jsonResponse.getErrmsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MiBanFasongActivity.this, "未知错误:" + jsonResponse.getErrno() + jsonResponse.getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MiBanFasongActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void initData() {
        // First tick one second from now; runnable reposts itself after that.
        handler.postDelayed(runnable, 1000);
        Followstatus();
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends one Follow request and does not wait for the previous refresh.
                Follow();
            }
        });
    }

    /**
     * Hang-up: unbind, reset state, then send "挂", which calls finish. finish only schedules
     * closing, so statReceive below still runs.
     */
    @OnClick({R.id.guaduan})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.guaduan:
                MatchVideoUNBind();
                editor.putString("zhuangtai", "0");
                editor.commit();
                send("", 0, String.valueOf(idto), "挂", fasongtype,"","");
                // Hang-ups before 5 ticks are not reported; from 5 on, they are reported with
                // status 2, the same value as the timeout.
                if (reclen >= 5) {
                    statReceive(2);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling closes the screen; the cleanup after it matches hang-up, except
        // statReceive is never called.
        super.onBackPressed();
        MatchVideoUNBind();
        editor.putString("zhuangtai", "0");
        editor.commit();

        send("", 0, String.valueOf(idto), "挂", fasongtype,"","");
    }

    /**
     * Tells the other side ("接" ringing, "挂" hung up) with an IM message; after "挂" the screen
     * closes.
     */
    public void send(String OrderNo, int second, String uid, String jiehuo, String videochat,String avatar,String nickname) {
        ChatBean data = new ChatBean();
        data.orderno = OrderNo;
        data.Second = second;
        data.zhuangtai = jiehuo;
        data.fasongtype = videochat;
        data.avatar = avatar;
        data.nickname = nickname;
        // The sender id is always the own uid, whatever is passed in as uid.
        data.id = String.valueOf(Config.uid);
        // The ChatBean fields are Gson-serialized to JSON, and its bytes become the custom message
        // payload.
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(new Gson().toJson(data).getBytes());
        // Sent to uid as a single receiver with normal priority and no callback, so a failed send
        // is not noticed here.
        V2TIMManager.getMessageManager().sendMessage(message, uid, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, null);
        // Only a hang-up closes the screen; "接" keeps it ringing.
        if ("挂".equals(jiehuo)) {
            finish();
        }
    }


    /**
     * Created on the UI thread, so runnable runs there and can touch views and Toast.
     */
    Handler handler = new Handler();
    /**
     * Adds one tick per second. When reclen reaches Config.reclentime (e.g. 30 gives about 30 s)
     * it unbinds, resets state, reports status 2, shows "对方暂时无人接听" and sends "挂", which closes the
     * screen. Otherwise it reposts itself.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            reclen = reclen + 1;
            if (reclen >= Config.reclentime) {
                //无人接听
                MatchVideoUNBind();
                editor.putString("zhuangtai", "0");
                editor.commit();
                statReceive(2);
                Toast.makeText(MiBanFasongActivity.this, "对方暂时无人接听", Toast.LENGTH_SHORT).show();
                send("", 0, String.valueOf(idto), "挂", fasongtype,"","");
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * Does nothing when mediaPlayer is null, so onResume and onDestroy can both call it.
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
    protected void onResume() {
        super.onResume();
        // A stopped player cannot restart without prepare, so it is released and musicManager runs
        // again. That rechecks the volume and may switch between ringtone and vibration.
        if (paused) {
            paused = false;
            stopMusic();
            musicManager();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Pausing only stops the player. It is released later in stopMusic() from onResume or onDestroy.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        if (mVibrator != null)//暂停震动
        {
            // Nulling it makes onDestroy skip a second cancel; onResume creates a new one if
            // vibration is still chosen.
            mVibrator.cancel();
            mVibrator = null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopMusic();
        if (mVibrator != null)//暂停震动
        {
            mVibrator.cancel();
            mVibrator = null;
        }
        // Without this, a pending tick could fire after close and run unbind and "挂" again.
        handler.removeCallbacks(runnable);
        Log.e("ddddfadadadd", "15417");
        EventBus.getDefault().unregister(this);
        // Lets other code see that no ringing screen is alive.
        mActivity = null;
    }

    //主播拨打会员的状态
    private void statReceive(int s) {
        // Reports the call outcome to statReceive with type fixed at "1"; the reply is only
        // logged.
        Map map = new HashMap<>();
        map.put("aid", String.valueOf(idto));
        map.put("uid", String.valueOf(Config.uid));
        map.put("type", "1");
        map.put("status", s + "");
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        apiService.statReceive(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> jsonResponse) {
                        String errno = jsonResponse.getErrno();
                        Log.e("Errno", errno + jsonResponse.getErrmsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MiBanFasongActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Releases the bind made by MatchVideoBind with the same signed fields minus type and chat.
     * The reply is ignored, and only transport errors are toasted.
     */
    private void MatchVideoUNBind() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("aid", String.valueOf(idto));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", "0");
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        apiService.videoUnBind(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<JsonObject>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<JsonObject> jsonResponse) {
                        jsonResponse.getErrno();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MiBanFasongActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("aaaa", "123");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }



    @Subscribe
    public void onEvent(Event event) {
        //解绑后finish
        if (event.msg == EventKey.USER_ANCHORS_UNBIND_FS) {
            // Here the screen closes through finish directly, so no "挂" message goes to the
            // callee.
            MatchVideoUNBind();
            editor.putString("zhuangtai", "0");
            editor.commit();
            finish();
        }
    }

}
