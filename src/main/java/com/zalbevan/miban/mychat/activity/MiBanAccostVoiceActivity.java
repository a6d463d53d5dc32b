/*
 * Lets the user record short voice clips by holding a text view, upload them, and manage the list
 * of saved clips. Pressing down starts an MP3 recording into a fresh file and a volume poll;
 * releasing stops both, measures whole seconds and, for one second or more, asks the presenter for
 * upload credentials. Success stores those credentials in Config, builds a remote path and passes
 * it with the local file to Up.Upload. A later "AccostVoiceSuccess" event then registers the clip
 * (remote path plus seconds) with the server. Upload and delete successes both reload the list,
 * which the adapter shows with tap-to-play and a delete button per row.
 */
package com.zalbevan.miban.mychat.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.shuyu.waveview.FileUtils;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.AccostVoiceModel;
import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.common.delete.SwipeItemLayout;
import com.zalbevan.miban.mychat.presenter.MiBanAccostVoicePresenter;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.view.MiBanAccostVoiceView;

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

public class MiBanAccostVoiceActivity extends BaseActivity<MiBanAccostVoicePresenter> implements MiBanAccostVoiceView{

    @BindView(R.id.shangchuan_text)
    TextView shangchuan_text;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.iv_volume)
    ImageView iv_volume;

    @BindView(R.id.re)
    RecyclerView re;

    private Date curDate;
    /**
     * 录音末时间
     */
    private Date endDate;
    /**
     * Whole seconds between press and release, computed on release and read again when the upload
     * event arrives, so the value sent is whatever the latest release computed.
     */
    private int recordSeconds = 0;

    /**
     * Main-thread handler that reschedules the volume poll every 100 ms; removing its callbacks is
     * what stops that loop.
     */
    Handler mHandler = new Handler();

    private BaseQuickAdapter baseQuickAdapter;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_accost_voice;
    }

    @Override
    public void initView() {
        mPresenter=new MiBanAccostVoicePresenter(this);
        // Pairs with the unregister in onDestroy; without this registration onGetMessage never
        // receives the upload event.
        EventBus.getDefault().register(this);
        getStrikeVoiceList( );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap bean) {
        // Only this exact text triggers registration; other MessageWrap posts are ignored. It
        // sends cosPathname as built in Success and recordSeconds from the latest release.
        if(bean.message.equals("AccostVoiceSuccess")) {
            uploadStrikeVoice(cosPathname,recordSeconds);
        }

    }

    @Override
    public void initData() {
        shangchuan_text.setOnTouchListener(TextListener);
        re.setLayoutManager(new LinearLayoutManager(this));
        re.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        baseQuickAdapter = new BaseQuickAdapter<AccostVoiceModel, BaseViewHolder>(R.layout.peizhiaudioitem) {
            @Override
            protected void convert(BaseViewHolder holder,final AccostVoiceModel item) {
                // Rows with id 0 are hidden rather than removed, so they keep their position and
                // shift the numbering: a hidden first row makes the next visible row read "2.".
                if (item.getId()!=0) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    // Adapter positions start at zero, so the first row is labelled "1.".
                    holder.setText(R.id.type_text, holder.getAdapterPosition() + 1 + ".");
                    ImageView yuyin = holder.itemView.findViewById(R.id.yuyin);
                    Button button = holder.itemView.findViewById(R.id.delete);
                    holder.setText(R.id.audio_time_tv, item.getSecond() + "''");

                    // The speaker icon appears only when content is non-empty, which is the same
                    // check the click handler uses before playing.
                    if (!TextUtils.isEmpty(item.getContent())) {
                        yuyin.setVisibility(View.VISIBLE);
                    } else {
                        yuyin.setVisibility(View.GONE);
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Playback state belongs to the shared player, so tapping any row
                            // while something plays only stops it; a second tap is needed to start
                            // this row.
                            if (AudioPlayer.getInstance().isPlaying()) {
                                AudioPlayer.getInstance().stopPlay();
                            } else {
                                if (TextUtils.isEmpty(item.getContent())){
                                    ToastUtil.toastLongMessage("语音文件还未下载完成");
                                    return;
                                }
                                yuyin.setImageResource(R.drawable.play_voice_message_back);
                                // The cast relies on play_voice_message_back being an animation
                                // drawable.
                                final AnimationDrawable animationDrawable = (AnimationDrawable) yuyin.getDrawable();
                                animationDrawable.start();
                                AudioPlayer.getInstance().startPlay(item.getContent(), new AudioPlayer.Callback() {
                                    @Override
                                    public void onCompletion(Boolean success) {
                                        // Posting to the icon view makes stopping the animation
                                        // and resetting the image run on the UI thread.
                                        yuyin.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                animationDrawable.stop();
                                                yuyin.setImageResource(R.drawable.voice_msg_playingback_3);
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deletion is sent by id only; the list refreshes once DelSuccess is
                            // called.
                            delStrikeVoice( String.valueOf(item.getId()));
                        }
                    });
                }else   holder.itemView.setVisibility(View.GONE);
            }
        };
        re.setAdapter(baseQuickAdapter);
    }

    AudioPlayer audioPlayer;
    MP3Recorder mRecorder;
    String filePath;
    boolean mIsRecord = false;
    boolean mIsPlay = false;
    private TorageSRespone respone1;
    /**
     * Remote object path built in Success and reused by onGetMessage; it stays null until
     * credentials have arrived once.
     */
    private String cosPathname;

    /**
     * Returning true consumes the whole gesture, so both DOWN and UP reach this listener.
     */
    private View.OnTouchListener TextListener=new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    resolveRecord();
                    ll_record.setVisibility(View.VISIBLE);
                    // The first poll runs on a new thread, but it reschedules itself through
                    // mHandler, so every later run happens on the main thread.
                    new Thread(mPollTask).start();
                    curDate=new Date(System.currentTimeMillis());

                    break;
                case MotionEvent.ACTION_UP:
                    resolveStopRecord();
                    ll_record.setVisibility(View.GONE);
                    // Removes the pending repeat so the volume loop stops after release.
                    mHandler.removeCallbacks(mPollTask);

                    endDate=new Date(System.currentTimeMillis());
                    Log.e("filePath",filePath);
                    // Integer division truncates: 1999 ms gives 1 and requests upload credentials,
                    // while 999 ms gives 0 and only shows the too-short toast.
                    recordSeconds = (int) ((endDate.getTime() - curDate.getTime()) / 1000);
                    if(recordSeconds>=1){
                        getCosUploadKey();
                    }else {
                        ToastUtil.toastLongMessage("录制时间过短,请重新录入");
                    }
                    break;
            }
            return true;
        }
    };





    private void resolveRecord() {
        // Ensures the app directory exists first; the recording file is then that directory plus a
        // random UUID, so each press writes a new file.
        filePath = FileUtils.getAppPath();
        File file = new File(filePath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Toast.makeText(this, "创建文件失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        filePath = FileUtils.getAppPath() + UUID.randomUUID().toString() + "";
        mRecorder = new MP3Recorder(new File(filePath));
        mRecorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // error code sent by the recorder
                if (message.what == 22) {
                    Toast.makeText(MiBanAccostVoiceActivity.this, "没有麦克风权限", Toast.LENGTH_SHORT).show();
                    resolveError();
                }
            }
        });

        // On an IOException the file is deleted and filePath cleared, and mIsRecord stays false,
        // so getVolume keeps reporting 0.
        try {
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "录音出现异常请检查权限", Toast.LENGTH_SHORT).show();
            resolveError();
            return;
        }
        // mIsRecord gates getVolume and is set only after the recorder has started without error.
        mIsRecord = true;
    }

    private void resolveStopRecord() {
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.setPause(false);
            mRecorder.stop();
        }
        mIsRecord = false;
    }

    private void resolveError() {
        FileUtils.deleteFile(filePath);
        // Clearing filePath makes Success show the re-record toast instead of uploading.
        filePath = "";
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
    }

    private void resolvePlayRecord(String filePath) {

    }


    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
                int volume = getVolume();
                Log.d("volume", "" + volume);
                // The loop keeps rescheduling only while the bound volume view exists.
                if (iv_volume != null) {
                    updateVolume(volume);
                    mHandler.postDelayed(mPollTask, 100);
                }
        }
    };

    /**
     * Divides the raw recorder level by 650, takes 10·log10, truncates, then integer-divides by 3.
     * Example: raw 6500 gives 10, then 10.0, then 10, then 3. Any raw level below 650 gives 0,
     * which skips the logarithm because log10(0) is negative infinity.
     */
    public int getVolume() {
        int volume = 0;
        if (mRecorder != null && mIsRecord) {
            volume = mRecorder.getRealVolume() / 650;
            Log.d("", "" + volume);
            if (volume != 0) {
                volume = (int) (10 * Math.log10(volume)) / 3;
            }
            Log.d("", "" + volume);

        }
        return volume;
    }

    /**
     * Only values 1 to 7 change the image; any other value, including 0, leaves the previous image
     * showing.
     */
    private void updateVolume(int volume) {
        switch (volume) {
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

    @OnClick({R.id.toolbar_image})
    protected void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            default:break;
        }


    }


    /**
     * 获取COS上传子秘钥
     */
    private void getCosUploadKey( ){
        Map<String,String> map=new HashMap<>();
        // No request-specific fields are added; the credentials come back through Success.
        mPresenter.getCosUploadKey(getCommonParams(map));
    }

    /**
     * 上传搭讪语音
     */
    private void uploadStrikeVoice(String cosPath,int second ){
        Map<String,String> map=new HashMap<>();
        // aid is the current user id held in Config.
        map.put("aid", String.valueOf(Config.uid));
        map.put("second",String.valueOf(second));
        // content carries the remote path built in Success, not the local file path, and it is
        // sent together with the whole seconds.
        map.put("content",cosPath);
        mPresenter.uploadStrikeUpVoice(getCommonParams(map));
    }
    /**
     * 获取获取搭讪语列表
     */
    private void getStrikeVoiceList( ){
        Map<String,String> map=new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        mPresenter.getStrikeVoiceList(getCommonParams(map));
    }
    /**
     * 删除某个搭讪语
     */
    private void delStrikeVoice(String voiceId ){
        Map<String,String> map=new HashMap<>();
        map.put("aid", String.valueOf(Config.uid));
        map.put("voice_id",voiceId);
        mPresenter.delStrikeVoice(getCommonParams(map));
    }

    @Override
    public void Success(TorageSRespone respone) {
        // Credentials go into static Config fields, so they are shared beyond this activity and
        // replaced on every recording.
        respone1 = respone;
        if(respone1!=null){
            Config.tmpSecretId=respone1.getTmpSecretId();
            Config.beginTime=respone1.getStartTime();
            Config.expiredTime=respone1.getExpiredTime();
            Config.sessionToken=respone1.getSessionToken();
            Config.tmpSecretKey=respone1.getTmpSecretKey();
            String time= Up.data();
            StringBuilder buffer=new StringBuilder();
            // Math.random()*26+97 spans 97 to 122, so each character is a lowercase letter; for
            // example 0.5 gives 110, which is 'n'.
            for (int j = 0; j < 2; j++) {
                buffer.append((char) (Math.random() * 26 + 97)+"");
            }
            // Path shape is voice/<uid>-<Up.data() result><two letters>; the random letters keep
            // names apart when the other parts repeat.
            cosPathname="voice/"+Config.uid+"-"+time+buffer.toString()+"";
            Log.e("dddd",cosPathname);
            Log.e("dddddd","--"+respone1.getBucket()+"--"+respone1.getRegion()+"---"+respone1.getRequestId()+"--"+
                    respone1.getExpiredTime()+"--"+
                    respone1.getStartTime());
            // An empty filePath means the recording failed and its file was removed, so nothing is
            // uploaded.
            if (!TextUtils.isEmpty(filePath)){
                Up.Upload(16,this,cosPathname,filePath,respone1.getRegion(),respone1.getBucket());
            }else {
                ToastUtil.toastShortMessage("请重新录音");
            }
        }

    }

    @Override
    public void UploadSuccess(String message) {
        ToastUtil.toastLongMessage("上传成功");
        // Reloads from the server so the new clip appears in the list.
        getStrikeVoiceList();
    }

    @Override
    public void GetgreetSuccess(List<AccostVoiceModel> list) {
        // A null list and an empty list both show the empty view, and setNewData(null) clears any
        // rows that were shown before.
        if (list == null || list.size() == 0) {
            baseQuickAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty_voice_data, null));
            baseQuickAdapter.setNewData(null);

        } else {
            baseQuickAdapter.setNewData(list);
        }
    }

    @Override
    public void DelSuccess(String message) {
        ToastUtil.toastLongMessage("删除成功");
        getStrikeVoiceList();
    }

    @Override
    public void Fail(String message) {
    // The presenter's failure text is shown unchanged.
    ToastUtil.toastLongMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(this);
        mHandler = null;
    }
}
