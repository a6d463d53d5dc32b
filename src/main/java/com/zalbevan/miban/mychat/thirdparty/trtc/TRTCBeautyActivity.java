/*
 * Runs a camera preview screen where the user tunes face-beauty settings before leaving with a
 * save button. initView starts the shared TRTCCloud preview and registers mVideoFrameListener,
 * which creates a TencentTRTCBeautyManager once the GL context exists and then passes each local
 * texture frame through it. Slider changes from the TuikitBeautySettingPanel arrive in
 * onBeautyParamsChange, are applied through Config.iBeautyModule at one tenth of the slider level,
 * and are written one key at a time to the "BeautyStyle" SharedPreferences. Lifecycle callbacks
 * stop and restart the preview, and an EventBus CLOSE_BEAUTY event toggles the panel.
 */
package com.zalbevan.miban.mychat.thirdparty.trtc;

import android.content.Context;
import com.tencent.trtchttp.utils.TuikitBeautySettingPanel;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravan.beauty.module.beauty.SimpleBeautyType;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.mmBeauty.TRTCVideoFrameListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.thirdparty.trtc.mmBeauty.TencentTRTCBeautyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TRTCBeautyActivity extends BaseActivity implements TuikitBeautySettingPanel.IOnBeautyParamsChangeListener, TRTCMoreDialog.IMoreListener{

    /**
     * These view fields are assigned by TRTCBeautyActivity_ViewBinding. They stay null before
     * binding runs and again after unbind.
     */
    @BindView(R.id.ll_mainview)
    TRTCVideoViewLayout ll_mainview;
    @BindView(R.id.layoutFaceBeauty)
    TuikitBeautySettingPanel layoutFaceBeauty;
    @BindView(R.id.ll_beauty)
    LinearLayout ll_beauty;

    private TXCloudVideoView localVideoView;
    private TRTCCloud trtcCloud;
    private TRTCMoreDialog moreDlg;
    /**
     * Holds the last level applied for each adjustment. Each one is assigned in
     * onBeautyParamsChange right before putSharedPreferencesBeautyStyle writes it, so these
     * starting values are never persisted by this class.
     */
    private int smoothStyle = 4;
    private int naturalLevel = 4;
    private int PdiagramLevel = 4;
    private int skinWhiteningLevel = 1;
    private int ruddyLevel = 0;
    /**
     * Holds the latest raw panel values. Only mBeautyStyle takes part in a decision.
     */
    private int mBeautyStyle;
    private int mBeautyLevel;
    private int mWhiteningLevel;
    private int mRuddyLevel;
    /**
     * Created in initView and used to move creation of the beauty manager from the GL callback
     * onto the main thread.
     */
    private Handler mMainHandler;
    /**
     * Tracks whether the beauty panel is shown. onViewClick and onChangeBeauty keep it in step
     * with layoutFaceBeauty's visibility.
     */
    private boolean bBeautyEnable = false;

    // 美颜
    private TencentTRTCBeautyManager tencentTRTCBeautyManager;

    private final TRTCVideoFrameListener mVideoFrameListener = new TRTCVideoFrameListener() {
        @Override
        public void onGLContextCreated() {
            // Because the manager is built later on the main thread, frames that arrive before
            // this runnable runs skip the beauty step through the null check in
            // onProcessVideoFrame.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    tencentTRTCBeautyManager = new TencentTRTCBeautyManager(TRTCBeautyActivity.this);
                }
            });
        }

        @Override
        public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame) {
            if (tencentTRTCBeautyManager != null) {
                // The manager renders the source texture and returns the texture id that replaces
                // the output frame's texture. The last argument is true only when the source
                // rotation is exactly 270.
                dstFrame.texture.textureId = tencentTRTCBeautyManager.renderWithTexture(
                        srcFrame.texture.textureId,
                        srcFrame.width,
                        srcFrame.height,
                        srcFrame.rotation == 270);
            }
            // Returns 0 whether or not the frame was processed.
            return 0;
        }

        @Override
        public void onGLContextDestory() {
            // The null check also covers a context destroyed before the posted runnable created
            // the manager.
            if (tencentTRTCBeautyManager != null) {
                tencentTRTCBeautyManager.textureDestoryed();
            }
        }
    };

    @Override
    public int initLayout() {
        return R.layout.trtc_beauty_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initImmersionBar();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.black)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true,0.2f)//原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
    }

    @Override
    public void initView() {
        // Registers for events here and unregisters in onDestroy, so events are received only
        // between these two points.
        EventBus.getDefault().register(this);
        // Resets the shared Config.TRTCVideoChanged value to 0 each time this screen is set up.
        Config.TRTCVideoChanged = 0;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        trtcCloud = TRTCCloud.sharedInstance(this);
        moreDlg = new TRTCMoreDialog(TRTCBeautyActivity.this, TRTCBeautyActivity.this);
        layoutFaceBeauty.setBeautyParamsChangeListener(TRTCBeautyActivity.this);    //美颜参数变化回调
        layoutFaceBeauty.initBeautyStyle();
        // The handler must exist before initFrameListener, because onGLContextCreated posts to it.
        mMainHandler = new Handler(Looper.getMainLooper());
        initFrameListener();


        localVideoView = ll_mainview.getFreeCloudVideoView();
        localVideoView.setVisibility(View.VISIBLE);
        // Leaves capture to the SDK's own camera rather than custom capture, so its frames reach
        // the process listener registered above.
        trtcCloud.enableCustomVideoCapture(false);
        trtcCloud.startLocalAudio();
        // Camera facing comes from moreDlg's state. onResume repeats this same call.
        trtcCloud.startLocalPreview(moreDlg.isCameraFront(), localVideoView);
    }

    private void initFrameListener() {
        // Asks for 2D textures in a texture buffer, which matches onProcessVideoFrame reading and
        // writing texture.textureId.
        trtcCloud.setLocalVideoProcessListener(
                TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D,
                TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE,
                mVideoFrameListener
        );
    }


    /**
     * Each of these ids gets a debounced listener in the view binding that forwards here.
     */
    @OnClick({R.id.toolbar_image, R.id.rl_blank, R.id.ll_beauty, R.id.beauty_save})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.rl_blank:
                // Tapping the blank area only hides the panel, and does nothing when it is already
                // hidden.
                if (bBeautyEnable == true){
                    bBeautyEnable = false;
                    layoutFaceBeauty.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_beauty:
                if (bBeautyEnable == false){
                    bBeautyEnable = true;
                    layoutFaceBeauty.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.beauty_save:

                // Beauty values are already saved on every slider change, so saving here only
                // shows the toast, stops the preview and closes the screen.
                Toast.makeText(this, "美颜保存成功！", Toast.LENGTH_SHORT).show();
                if (trtcCloud != null){
                    trtcCloud.stopLocalPreview();
                }
                finish();
                break;
        }
    }

    @Override
    public void onBeautyParamsChange(TuikitBeautySettingPanel.BeautyParams params, final int key) {
        switch (key) {
            case TuikitBeautySettingPanel.BEAUTYPARAM_BEAUTY:   //美颜风格
                mBeautyStyle = params.mBeautyStyle;
                mBeautyLevel = params.mBeautyLevel;
                // The trtcCloud check gates only this case. The other cases check just
                // Config.iBeautyModule.
                if (trtcCloud != null) {
                    // The style index picks the target: 0 sets SKIN_WHITENING and saves
                    // smoothStyle, 1 sets SKIN_SMOOTH and saves naturalLevel, and 2 sets BIG_EYE
                    // and saves PdiagramLevel. Any other index is ignored. The level is scaled by
                    // dividing by 10, so level 4 becomes 0.4f.
                    if (mBeautyStyle == 0) {
                        // When the module is null, the change is neither applied nor saved.
                        if (Config.iBeautyModule != null) {
                            Config.iBeautyModule.setValue(SimpleBeautyType.SKIN_WHITENING, Float.parseFloat(String.valueOf(params.mBeautyLevel)) / 10.0f);
                            smoothStyle = params.mBeautyLevel;
                            putSharedPreferencesBeautyStyle(1);
                        }
                    } else if (mBeautyStyle == 1) {
                        if (Config.iBeautyModule != null) {
                            Config.iBeautyModule.setValue(SimpleBeautyType.SKIN_SMOOTH, Float.parseFloat(String.valueOf(params.mBeautyLevel)) / 10.0f);    //自然磨皮
                            naturalLevel = params.mBeautyLevel;
                            putSharedPreferencesBeautyStyle(2);
                        }
                    } else if (mBeautyStyle == 2) {
                        if (Config.iBeautyModule != null) {
                            Config.iBeautyModule.setValue(SimpleBeautyType.BIG_EYE, Float.parseFloat(String.valueOf(params.mBeautyLevel)) / 10.0f);    //大眼
                            PdiagramLevel = params.mBeautyLevel;
                            putSharedPreferencesBeautyStyle(3);
                        }
                    }
                }
                break;
            case TuikitBeautySettingPanel.BEAUTYPARAM_WHITE:  //美白
                // The whitening slider drives THIN_FACE and is saved as skinWhiteningLevel under
                // id 4. For example, level 7 sets 0.7f.
                mWhiteningLevel = params.mWhiteLevel;
                if (Config.iBeautyModule != null) {
                    Config.iBeautyModule.setValue(SimpleBeautyType.THIN_FACE, Float.parseFloat(String.valueOf(mWhiteningLevel)) / 10.0f);  //瘦脸
                    skinWhiteningLevel = mWhiteningLevel;
                    putSharedPreferencesBeautyStyle(4);     //记录至SharedPreferences
                }
                break;
            case TuikitBeautySettingPanel.BEAUTYPARAM_RUDDY:      //红润
                // The ruddy slider's level is also divided by 10 and saved under id 5.
                mRuddyLevel = params.mRuddyLevel;
                if (Config.iBeautyModule != null) {
                    Config.iBeautyModule.setValue(SimpleBeautyType.RUDDY, Float.parseFloat(String.valueOf(mRuddyLevel)) / 10.0f);
                    ruddyLevel = mRuddyLevel;
                    putSharedPreferencesBeautyStyle(5);
                }
                break;
            default:
                break;
        }
    }

    /***
     * 打开或关闭美颜面板
     */
    private void onChangeBeauty() {
        // Flips the shown state and updates visibility together, so the flag and the panel always
        // agree.
        bBeautyEnable = !bBeautyEnable;
        layoutFaceBeauty.setVisibility(bBeautyEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes only the key that matches id, from 1 to 5. Any other id commits an empty edit. commit
     * runs synchronously on the calling thread.
     */
    private void putSharedPreferencesBeautyStyle(int id) {
        SharedPreferences.Editor editor = getSharedPreferences("BeautyStyle", Context.MODE_PRIVATE).edit();
        if (id == 1) {
            editor.putInt("smoothStyle", smoothStyle);
        } else if (id == 2) {
            editor.putInt("naturalLevel", naturalLevel);
        } else if (id == 3) {
            editor.putInt("PdiagramLevel", PdiagramLevel);
        } else if (id == 4) {
            editor.putInt("skinWhiteningLevel", skinWhiteningLevel);
        } else if (id == 5) {
            editor.putInt("ruddyLevel", ruddyLevel);
        }
        editor.commit();
    }

    /**
     * Copies the named asset into the app cache directory in 1024-byte chunks, overwriting any
     * existing file. It returns the cache path even when an IOException was caught, so that file
     * may be missing or partial.
     */
    public String getAssetsCacheFile(Context context, String fileName) {
        File cacheFile = new File(context.getCacheDir(), fileName);
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            try {
                FileOutputStream outputStream = new FileOutputStream(cacheFile);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                } finally {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cacheFile.getAbsolutePath();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the preview that onPause stopped, using the same camera facing as initView.
        if (trtcCloud != null){
            trtcCloud.startLocalPreview(moreDlg.isCameraFront(), localVideoView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (trtcCloud != null){
            trtcCloud.stopLocalPreview();
        }
    }

    @Subscribe
    public void onEvent(Event message) {
        // Only CLOSE_BEAUTY is handled, and it toggles the panel through onChangeBeauty rather
        // than only hiding it.
        if (message.msg == EventKey.CLOSE_BEAUTY) {
            onChangeBeauty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the preview and audio, then clears the process listener so no further frames reach
        // mVideoFrameListener.
        if (trtcCloud != null){
            trtcCloud.stopLocalPreview();
            trtcCloud.stopLocalAudio();
            trtcCloud.setLocalVideoProcessListener(
                    TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D,
                    TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE,
                    null
            );
        }
        trtcCloud.setListener(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {

    }

    //-----------------------------TRTC-----------------------------

    @Override
    public void onChangeRole(int roleIndex) {

    }

    /**
     * This and the following IMoreListener callbacks have empty bodies. The class reads moreDlg
     * only for isCameraFront.
     */
    @Override
    public void onVideoRotationChange(boolean checked) {

    }

    @Override
    public void onEnableGSensor(boolean checked) {

    }

    @Override
    public void onFillModeChange(boolean useFillMode) {

    }

    @Override
    public void onMirrorLocalVideo(int mirrorType) {

    }

    @Override
    public void onMirrorRemoteVideo(boolean mirror) {

    }

    @Override
    public void onSwitchCamera(boolean frontCamera) {

    }

    @Override
    public void onEnableAudioCapture(boolean enable) {

    }

    @Override
    public void onEnableAudioVolumeEvaluation(boolean enable) {

    }

    @Override
    public void onEnableAudioHandFree(boolean handFree) {

    }

    @Override
    public void onEnableCloudMixture(boolean enable) {

    }

    @Override
    public void onClickButtonLinkMic() {

    }

    @Override
    public void onClickButtonGetPlayUrl() {

    }
}
