/*
 * Lets the user record short MP3 voice greetings by holding a text view, upload them, and manage
 * the list of saved greetings. When the user releases after at least one second, the screen sends
 * a signed request for temporary credentials. Success stores those credentials in Config, builds a
 * remote path and passes it with the local file to Up.Upload. A later "peizhiaudioSuccess"
 * EventBus message then registers the greeting with that path and its duration, and deletes the
 * local file. filePath, cosPathname and recordSeconds carry state between these steps, so each
 * stage reads values set by the one before. Each successful register or delete reloads the list
 * through getgreet("2").
 */
package com.zalbevan.miban.mychat.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.czt.mp3recorder.MP3Recorder;
import com.shuyu.waveview.AudioPlayer;
import com.shuyu.waveview.FileUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.common.delete.SwipeItemLayout;
import com.zalbevan.miban.mychat.presenter.MiBanPeizhiaudioPresenter;
import com.zalbevan.miban.mychat.util.MD5utils;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanPeizhiaudioView;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of MiBanPeizhiaudioPresenter: requests go out through mPresenter and
 * results come back through Success, GreetSuccess, GetgreetSuccess, DelSuccess and Fail.
 */
public class MiBanPeizhiaudioActivity extends BaseActivity<MiBanPeizhiaudioPresenter> implements MiBanPeizhiaudioView {

    @BindView(R.id.iv_volume)
    ImageView iv_volume;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.shangchuan_text)
    TextView shangchuan_text;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.nolin)
    LinearLayout nolin;
    private BaseQuickAdapter baseQuickAdapter;
    /***上传问候语语音的临时密钥***/
    private TorageSRespone respone1;
    /**
     * Remote path built in Success and read later by onGetMessage when the greeting is registered,
     * so it always holds the path of the most recent upload request.
     */
    private String cosPathname;
    /**
     * Handler created on the main thread that re-posts mPollTask every 100 ms; calling
     * removeCallbacks on it stops the volume polling.
     */
    Handler mHandler = new Handler();
    /**语音相关*/
    String filePath;
    /**
     * True only between a successful recorder start and resolveStopRecord; getVolume returns 0
     * whenever it is false.
     */
    boolean mIsRecord = false;
    boolean mIsPlay = false;
    MP3Recorder mRecorder;
    AudioPlayer audioPlayer;
    private Date curDate;
    private Date endDate;
    /**
     * Whole seconds between press and release, truncated: 1900 ms gives 1, while 900 ms gives 0
     * and the recording is discarded.
     */
    private int recordSeconds = 0;
    @Override
    public int initLayout() {
        return R.layout.activity_peizhiaudio;
    }

    @Override
    public void initView() {
        // The presenter must exist before getgreet, which calls it to load the list.
        mPresenter =new MiBanPeizhiaudioPresenter(this);
        // Registering lets onGetMessage receive the upload-completion message; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        getgreet("2");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageEvent) {
        // Only this exact message string is handled. It relies on cosPathname and recordSeconds
        // still holding the values from the latest recording, and it deletes the local file once
        // the greeting request is sent.
        if (messageEvent.message.equals("peizhiaudioSuccess")) {
            greet("2",cosPathname,recordSeconds);
            FileUtils.deleteFile(filePath);
        }
    }
    @Override
    public void initData() {
        // The playback handler clears mIsPlay when the player reports what == 0.
        audioPlayer = new AudioPlayer(MiBanPeizhiaudioActivity.this, new Handler()  {
            @Override
            public void handleMessage(Message msg)  {
                super.handleMessage(msg);
                if  (msg.what == 0 ) {
                    mIsPlay = false;
                }
            }
        });
        // Recording is driven entirely by touch events on this view, not by clicks.
        shangchuan_text.setOnTouchListener(TextListener);
        re.setLayoutManager(new LinearLayoutManager(MiBanPeizhiaudioActivity.this));
        // Adds SwipeItemLayout's touch handling so rows can be swiped to reveal each row's delete
        // button.
        re.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(MiBanPeizhiaudioActivity.this));
        baseQuickAdapter = new BaseQuickAdapter<PeizhiRespone, BaseViewHolder>(R.layout.peizhiaudioitem) {
            @Override
            protected void convert(BaseViewHolder helper, PeizhiRespone item) {
                // Numbers rows from 1 by adapter position; for example, position 0 shows "1.".
                helper.setText(R.id.type_text,helper.getAdapterPosition()+1+".");
                ImageView yuyin=helper.itemView.findViewById(R.id.yuyin);
                Button button=helper.itemView.findViewById(R.id.delete);
                // Shows the duration as seconds followed by two apostrophes; for example, 5 shows
                // 5''.
                helper.setText(R.id.audio_time_tv,item.getSecond()+"''");
                // The play icon appears only for items with non-empty content. The else branch is
                // needed because row views are reused and would otherwise keep an old visibility.
                if (!TextUtils.isEmpty(item.getContent())) {
                    yuyin.setVisibility(View.VISIBLE);
                }else {
                    yuyin.setVisibility(View.GONE);
                }
                // Status 0 shows the under-review label. Other statuses must reset the text, again
                // because recycled rows keep their old values.
                if (item.getStatus()==0){
                    helper.setText(R.id.tvCheck,"审核中");
                }else {
                    helper.setText(R.id.tvCheck,"");
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping any row while the shared TIM player is playing only stops
                        // playback, even when the tap is on a different row, so a second tap is
                        // needed to start the new clip.
                        if (com.tencent.qcloud.tim.uikit.component.AudioPlayer.getInstance().isPlaying()){
                            com.tencent.qcloud.tim.uikit.component.AudioPlayer.getInstance().stopPlay();
                        }else {
                            if (!TextUtils.isEmpty(item.getContent())){
                                // Swaps in the animated drawable and starts it; the cast requires
                                // that resource to be an AnimationDrawable.
                                yuyin.setImageResource(R.drawable.play_voice_message_back);
                                AnimationDrawable animationDrawable=(AnimationDrawable)yuyin.getDrawable();
                                animationDrawable.start();
                                com.tencent.qcloud.tim.uikit.component.AudioPlayer.getInstance().startPlay(item.getContent(), new com.tencent.qcloud.tim.uikit.component.AudioPlayer.Callback() {
                                    @Override
                                    public void onCompletion(Boolean success) {
                                        // Posting to the view runs the animation stop and icon
                                        // reset on the UI thread, whatever thread calls
                                        // onCompletion.
                                        yuyin.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                animationDrawable.stop();
                                                yuyin.setImageResource(R.drawable.voice_msg_playingback_3);
                                            }
                                        });
                                    }
                                });
                            }else {
                                // A row without content only shows a toast instead of playing.
                                ToastUtil.toastLongMessage("语音文件还未下载完成");
                            }
                        }
                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes by server id; the list is reloaded in DelSuccess.
                        delgreet(String.valueOf(item.getId()));
                    }
                });
            }
        };
        re.setAdapter(baseQuickAdapter);
    }
    /**录入text touch 事件*/
    private View.OnTouchListener TextListener=new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The listener returns true for every event, consuming the gesture, which is what lets
            // ACTION_UP and ACTION_CANCEL reach it after ACTION_DOWN.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    resolveRecord();
                    ll_record.setVisibility(View.VISIBLE);
                    // The first volume poll runs on a new thread; later polls are re-posted
                    // through mHandler every 100 ms.
                    new Thread(mPollTask).start();
                    // The start time is taken after resolveRecord returns, so recorder setup is
                    // not counted in the duration.
                    curDate = new Date(System.currentTimeMillis());
                    break;

                case MotionEvent.ACTION_UP:
                    resolveStopRecord();
                    ll_record.setVisibility(View.GONE);
                    // Stops further volume polls before the duration check.
                    mHandler.removeCallbacks(mPollTask);
                    endDate = new Date(System.currentTimeMillis());
                    Log.e("filePath",filePath);
                    recordSeconds = (int) ((endDate.getTime() - curDate.getTime()) / 1000);
                    // Only recordings of at least one whole second start the credential request;
                    // shorter ones are deleted and the user is asked to record again.
                    if (recordSeconds >= 1) {
                        getCosUploadKey();
                    }else {
                        FileUtils.deleteFile(filePath);
                        ToastUtil.toastLongMessage("录制时间过短,请重新录入");
                    }
                    break;

                // A cancelled gesture discards the file without uploading.
                case MotionEvent.ACTION_CANCEL:
                    resolveStopRecord();
                    ll_record.setVisibility(View.GONE);
                    mHandler.removeCallbacks(mPollTask);
                    FileUtils.deleteFile(filePath);
                    break;
            }
            return true;
        }
    };

    /**
     * 子线程通知主线程UI变化
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            // Each poll reads the level, updates the icon and schedules itself again, so it keeps
            // running until removeCallbacks.
            int amp = getVolume();
            Log.d("volume",""+amp);
            updateVolume(amp);
            mHandler.postDelayed(mPollTask, 100);
        }

    };
    /**
     * 获取麦克风音量
     * @return 音量等级
     */
    public int getVolume() {
        int db = 0;
        if (mRecorder != null && mIsRecord) {
            // Divides the raw level by 650, then maps the result to a level as 10·log10 divided by
            // 3, with integer truncation. For example, raw 6500 gives vuSize 10, then 10, then 3,
            // shown as p3. Raw 65000 gives vuSize 100, then 20, then 6. Any raw level below 650
            // gives vuSize 0 and level 0.
            int vuSize = mRecorder.getRealVolume() / 650;
            Log.d("sdfgasd", "" + vuSize);
            if (vuSize != 0) {
                db = (int) (10 * Math.log10(vuSize));
                db = db / 3;
            }
            Log.d("db", "" + db);
        }
        return db;
    }
    /**录音布局中的音量图片**/
    private void updateVolume(int db) {
        // Levels outside 1 to 7, including 0, leave the current icon unchanged because there is no
        // default branch. Reaching level 7 needs a vuSize of at least 126.
        switch (db) {
            case 1:
                iv_volume.setImageResource(R.drawable.p1);
                break;
            case 2:
                iv_volume.setImageResource(R.drawable.p2);
                break;
            case 3:
                iv_volume.setImageResource(R.drawable.p3);
                break;
            case 4:
                iv_volume.setImageResource(R.drawable.p4);
                break;
            case 5:
                iv_volume.setImageResource(R.drawable.p5);
                break;
            case 6:
                iv_volume.setImageResource(R.drawable.p6);
                break;
            case 7:
                iv_volume.setImageResource(R.drawable.p7);
                break;
        }
    }
    /**录音*/
    private void resolveRecord() {
        // Creates the directory first. If it cannot be made, filePath is left as the directory
        // path and recording does not start.
        filePath = FileUtils.getAppPath();
        File file = new File(filePath);
        if (!file.exists() && !file.mkdirs()) {
            Toast.makeText(this, "创建文件失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // A random UUID name gives each recording its own file.
        filePath = FileUtils.getAppPath() + UUID.randomUUID().toString() + ".mp3";
        mRecorder = new MP3Recorder(new File(filePath));
        mRecorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message msg)  {
                super.handleMessage(msg);
                // Error code 22 from the recorder is treated as a missing microphone permission.
                if  (msg.what == 22 ) {
                    Toast.makeText(MiBanPeizhiaudioActivity.this, "没有麦克风权限", Toast.LENGTH_SHORT).show();
                    resolveError();
                }
            }
        });
        try {
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(MiBanPeizhiaudioActivity.this, "录音出现异常请检查权限", Toast.LENGTH_SHORT).show();
            resolveError();
            return;
        }
        // Set only after start succeeds, so a failed start never enables volume readings.
        mIsRecord = true;
    }

    /**录音结束*/
    private void resolveStopRecord() {
        // Stops only a recorder that is currently recording, so ACTION_UP, ACTION_CANCEL and
        // onDestroy can all call this without stopping it twice; any pause is cleared before stop.
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.setPause(false);
            mRecorder.stop();
        }
        mIsRecord = false;
    }
    private void resolveError() {
        FileUtils.deleteFile(filePath);
        // Emptying the path makes Success show a record-again prompt instead of passing a deleted
        // file on.
        filePath = "";
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
    }
    private void resolvePlayRecord(String url) {
        // Sets mIsPlay before playback starts; the player's handler clears it on message 0.
        mIsPlay = true;
        audioPlayer.playUrl(url);
    }
    @OnClick(R.id.toolbar_image)
   protected  void onViewClick(View view) {
        switch (view.getId()) {
            case  R.id.toolbar_image:
                finish();
                break;
        }
    }
    /**
     * 获取上传问候语语音的key
     */
    private void getCosUploadKey() {
        // Every request map gets the same app fields. yysign is computed from the entries present
        // at that point, so pub_key and android_id, which are added after it, are outside the
        // signed set.
        Map<String, String> map = new HashMap<>();
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", String.valueOf(0));
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.getCosUploadKey(map);
    }
    /**
     * Registers a recording: second is its duration and content is the remote path. content is
     * added after signing, like pub_key and android_id.
     */
    private void greet(String type,String content,int second){
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("second", String.valueOf(second));
        map.put("type", type);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", String.valueOf(0));
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        map.put("content", content);
        mPresenter.greet(map);
    }
    /**
     * Loads greetings of the given type; every call on this screen passes "2".
     */
    private void getgreet(String type){
        Map<String, String> map = new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("type", type);
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", String.valueOf(0));
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.getgreet(map);
    }
    /**
     * id is already a String, so String.valueOf returns it unchanged. Unlike content in greet, id
     * is added before signing and so is part of the signed fields.
     */
    private void delgreet(String id){
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("identifier", Utils.getPackageName(this));
        map.put("app_version", Utils.getVersionName(this));
        map.put("chid", String.valueOf(0));
        map.put("imei", Utils.getIMEI(this));
        map.put("yytime", Utils.getTime());
        map.put("yysign", MD5utils.getSign(map));
        map.put("pub_key", "YOUR_PUB_KEY");
        map.put("android_id", Utils.getAndroidId(this));
        mPresenter.delgreet(map);
    }
    @Override
    public void Success(TorageSRespone respone1) {
        this.respone1=respone1;
        // The temporary credentials are copied into shared Config fields before the upload call
        // reads them.
        if (this.respone1!=null){
            Config.tmpSecretId=this.respone1.getTmpSecretId();
            Config.beginTime=this.respone1.getStartTime();
            Config.expiredTime=this.respone1.getExpiredTime();
            Config.sessionToken=this.respone1.getSessionToken();
            Config.tmpSecretKey=this.respone1.getTmpSecretKey();
            //路径
            String time= Up.data();
            // Appends two random lowercase letters: Math.random()*26+97 falls between 97 and just
            // under 123, which casts to 'a' through 'z'.
            StringBuilder temp= new StringBuilder();
            int i = 0;
            while(i < 2) {
                temp.append((char) (Math.random() * 26 + 97));
                i++;
            }
            // The path has the form voice/<uid>-<Up.data()><two letters>.mp3; for example, uid 7
            // with letters "qk" gives voice/7-<time>qk.mp3.
            cosPathname ="voice/"+ Config.uid+"-"+time+temp+".mp3";
            Log.e("dddd",cosPathname);
            Log.e("dddddd","--"+respone1.getBucket()+"--"+respone1.getRegion()+"---"+respone1.getRequestId()+"--"+respone1.getExpiredTime()+"--"+respone1.getStartTime());
            // A null or empty filePath, as left by resolveError, blocks the upload and asks the
            // user to record again.
            if (!TextUtils.isEmpty(filePath)){
                //开启上传
               Up.Upload(12,this, cosPathname,  filePath,this.respone1.getRegion(),this.respone1.getBucket());
            }else {
                ToastUtil.toastShortMessage("请重新录音");
            }
        }
    }

    @Override
    public void GreetSuccess(String data) {
        // Reloading after a successful registration shows the new item in the list.
        ToastUtil.toastLongMessage("上传成功");
        //更新数据
        getgreet("2");
    }

    @Override
    public void GetgreetSuccess(List<PeizhiRespone> data) {
        // A null or empty list shows the placeholder and clears the adapter.
        if (data!=null&&data.size()!=0){
            nolin.setVisibility(View.GONE);
            baseQuickAdapter.setNewData(data);
        }else {
            nolin.setVisibility(View.VISIBLE);
            baseQuickAdapter.setNewData(null);
        }
    }

    @Override
    public void DelSuccess(String data) {
        ToastUtil.toastLongMessage("删除成功");
        // Reloads so the deleted row disappears.
        getgreet("2");
    }

    @Override
    public void Fail(String data) {
        // Shows the presenter's failure text as given.
        ToastUtil.toastLongMessage(data);
    }

    @Override
    protected void onDestroy() {
        // Stops polling, recording and shared TIM playback before teardown; EventBus is
        // unregistered last, after super.onDestroy.
        mHandler.removeCallbacks(mPollTask);
        resolveStopRecord();
        if (com.tencent.qcloud.tim.uikit.component.AudioPlayer.getInstance().isPlaying()){
            com.tencent.qcloud.tim.uikit.component.AudioPlayer.getInstance().stopPlay();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
