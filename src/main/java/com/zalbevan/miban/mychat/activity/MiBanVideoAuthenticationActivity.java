/*
 * Lets a user upload a photo and a short video and then submit them for review together with
 * mobile, ID-card and real-name values taken from the intent. A photo tap, a video tap, or a
 * recorded video found in onResume sets type and asks the presenter for temporary storage
 * credentials. Success stores the credentials in Config, creates a pending object name, and then
 * either uploads a known file or opens the gallery, whose result is uploaded from
 * onActivityResult. An EventBus success message moves the pending name into cosPathname4 or
 * cosPathname5, and submit requires both.
 */
package com.zalbevan.miban.mychat.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.bean.Realnameauth;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.bean.Videoauth;
import com.zalbevan.miban.mychat.presenter.MiBanVideoAuthenticationPresenter;
import com.zalbevan.miban.mychat.util.GlideEngine;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanVideoAuthenticationView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiBanVideoAuthenticationActivity extends BaseActivity<MiBanVideoAuthenticationPresenter> implements MiBanVideoAuthenticationView {
    @BindView(R.id.paizhao)
    ImageView paizhao;
    @BindView(R.id.video)
    ImageView video;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.m_video)
    JZVideoPlayerStandard m_video;
    @BindView(R.id.imagename)
    ImageView imagename;
    /**
     * Chooses the Success branch: 4 for the photo, 5 for the video. It must be set before
     * getCosUploadKey, because the credential response does not say which kind it is for.
     */
    private int type = 0;
    private String photopath;//图片path
    private String videopath;//视频path
    /**
     * Credentials from the last Success; onActivityResult reads its region and bucket, which works
     * because the gallery is only opened from Success, after this has been set.
     */
    private TorageSRespone respone1;
    /**
     * Remote names of the uploaded photo and video; each stays empty until its success message
     * arrives, and submit needs both to be non-empty.
     */
    private String cosPathname4 = "";
    private String cosPathname5 = "";
    /**
     * Names generated for the upload in progress. They become cosPathname4 and cosPathname5 only
     * once that upload reports success.
     */
    private String pendingPathname4 = "";
    private String pendingPathname5 = "";
    /**
     * Copied from the realnameauth extra; if that extra is absent they stay null and are sent as
     * null values.
     */
    private String phonetype, nametype, shenfenIDtype;
    private Videoauth videoauth;

    @Override
    public int initLayout() {
        return R.layout.activity_video_authentication;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mPresenter = new MiBanVideoAuthenticationPresenter(this);
        EventBus.getDefault().register(this);
        videoauth = (Videoauth) getIntent().getSerializableExtra("videoauth");
        Realnameauth realnameauth = (Realnameauth) getIntent().getSerializableExtra("realnameauth");
        if (null != realnameauth){
            phonetype = realnameauth.getMobile();
            nametype = realnameauth.getRealname();
            shenfenIDtype = realnameauth.getIdcard();
        }
        if (null != videoauth) {
            // Status 0 and 1 lock all three controls and show the stored photo and a video
            // thumbnail; 2 unlocks them and still shows the stored media; 3 unlocks them without
            // loading any. Any other status, or a missing videoauth, leaves the layout defaults.
            if (videoauth.getVideo_status() == 0) {
                submit.setText("认证中");
                submit.setEnabled(false);
                paizhao.setEnabled(false);
                video.setEnabled(false);
                Glide.with(this).load(videoauth.getPhoto()).into(paizhao);
                Glide.with(this).load(Utils.getVideoThumbnail(videoauth.getVideo())).into(video);
            } else if (videoauth.getVideo_status() == 1) {
                submit.setText("已认证");
                submit.setEnabled(false);
                paizhao.setEnabled(false);
                video.setEnabled(false);
                Glide.with(this).load(videoauth.getPhoto()).into(paizhao);
                Glide.with(this).load(Utils.getVideoThumbnail(videoauth.getVideo())).into(video);
            } else if (videoauth.getVideo_status() == 2) {
                submit.setText("提交认证审核");
                submit.setEnabled(true);
                paizhao.setEnabled(true);
                video.setEnabled(true);
                Glide.with(this).load(videoauth.getPhoto()).into(paizhao);
                Glide.with(this).load(Utils.getVideoThumbnail(videoauth.getVideo())).into(video);
            }else if (videoauth.getVideo_status() == 3) {
                submit.setText("提交认证审核");
                submit.setEnabled(true);
                paizhao.setEnabled(true);
                video.setEnabled(true);
            }
        }

        String videopath = "https://cos.example/video/demo.mp4";
        if (!TextUtils.isEmpty(videopath)){
            m_video.setUp(videopath,JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
        }


    }

    /**
     * Runs on the main thread because it updates views. Only here do pending names become the
     * names submit uses, so a cancelled pick or a failed upload keeps the last successful name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap message) {
        if (message.message.equals("authPhotoSuccess")) {
            cosPathname4 = pendingPathname4;
            Config.cosPathname4 = cosPathname4;
            Glide.with(this).load(photopath).into(paizhao);
        }else if (message.message.equals("authVideoSuccess")){
            cosPathname5 = pendingPathname5;
            // Clearing the shared recorded-video path stops onResume from uploading the same video
            // again.
            MiBanSendSmallVideoActivity.videoUri = "";
            Glide.with(this).load(Uri.fromFile(new File(videopath))).into(video);
            // Cleared so the next Success opens the gallery instead of reusing this file.
            videopath = "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the finished activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty shared path means a video was recorded elsewhere; setting videopath makes
        // Success upload it directly instead of opening the gallery.
        if (!TextUtils.isEmpty(MiBanSendSmallVideoActivity.videoUri)) {
            videopath = MiBanSendSmallVideoActivity.videoUri;
            type = 5;
            getCosUploadKey();
        }
    }

    @OnClick({R.id.toolbar_image, R.id.paizhao, R.id.video, R.id.submit})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.paizhao:
                type = 4;
                getCosUploadKey();
                break;
            case R.id.submit:
                // Both names are set only by upload-success messages, so submission goes ahead
                // only after the photo and the video have each uploaded.
                if (!TextUtils.isEmpty(cosPathname4) && !TextUtils.isEmpty(cosPathname5)) {
                    videoauthupload();
                } else {
                    Toast.makeText(this, "照片或视频不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.video:
                // Copies the photo name to Config only when one exists, so an empty value never
                // overwrites it.
                if (!TextUtils.isEmpty(cosPathname4)) {
                    Config.cosPathname4 = cosPathname4;
                }
                // Cleared so Success opens the gallery rather than re-uploading a file chosen
                // earlier.
                videopath = "";
                type = 5;
                getCosUploadKey();
                break;
        }
    }

    private void getCosUploadKey() {
        Map<String, String> map = new HashMap<>();
        mPresenter.getCosUploadKey(getCommonParams(map));
    }

    private void videoauthupload() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("mobile", phonetype);//手机号码
        params.put("idcard", shenfenIDtype);//身份证号码
        params.put("photo", cosPathname4);//认证照片
        params.put("video", cosPathname5);//认证视频

        // realname is added to the map that getCommonParams returns, after that call has run,
        // unlike the other four fields.
        Map<String, String> map = getCommonParams(params);
        map.put("realname", nametype);//姓名
        mPresenter.videoauthupload(map);
    }

    @Override
    public void Success(TorageSRespone respone) {
        // The credentials are kept in respone1 and also copied into Config's static fields.
        respone1 = respone;
        if (null != respone1){
            Config.tmpSecretId = respone1.getTmpSecretId();
            Config.beginTime = respone1.getStartTime();
            Config.expiredTime = respone1.getExpiredTime();
            Config.sessionToken = respone1.getSessionToken();
            Config.tmpSecretKey = respone1.getTmpSecretKey();

            String timeformat1 = Up.data();
            String slice = "";
            // Builds a two-letter suffix. Math.random() * 26 truncates to 0..25, so 'a' + rand is
            // a letter from a to z; for example, rand 2 and then 10 gives "ck". With uid 7 and a
            // date string D, the photo key becomes img/7-Dck.png.
            for (int i = 0; i < 2; i++) {// 生成两位随机小写字母
                int rand = (int) (Math.random() * 26); // 获取一个0到25之间的随机整数
                slice += (char) ('a' + rand);
            }
            // The name is stored as pending, not final, because the pick can still be cancelled or
            // the upload can fail.
            if (type == 4){
                pendingPathname4 = "img/" + Config.uid + "-" + timeformat1 + slice + ".png";
                selectPhoto();
            }else if (type == 5){
                pendingPathname5 = "video/" + Config.uid + "-" + timeformat1 + slice + ".mp4";
                // A path already known from onResume is uploaded at once; otherwise the user picks
                // a video and onActivityResult uploads it.
                if (!TextUtils.isEmpty(videopath)) {
                    Up.Upload(5, MiBanVideoAuthenticationActivity.this, pendingPathname5, videopath, respone1.getRegion(), respone1.getBucket());//上传
                }else{
                    selectVideo();
                }
            }
        }
    }

    private void selectPhoto() {
        // Single selection with a free-form crop frame and grid; rotation and scaling are off, and
        // onActivityResult takes the cropped file.
        PictureSelector.create(MiBanVideoAuthenticationActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)//单选
                .isEnableCrop(true) //是否裁剪
                .isWeChatStyle(true)
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .freeStyleCropEnabled(true)
                .isDragFrame(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void selectVideo() {
        // Video gallery with mp4 output that also allows recording clips of 1 to 10 seconds.
        PictureSelector.create(MiBanVideoAuthenticationActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .imageFormat(PictureMimeType.ofMP4())//视频后缀
                .isWeChatStyle(true)
                .recordVideoSecond(10)//录制的秒数
                .recordVideoMinSecond(1)//最短录制秒数
                .cropImageWideHigh(360, 480)//裁剪宽高
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers return under CHOOSE_REQUEST, so type decides which branch handles the
        // result; a cancelled pick fails the resultCode check and uploads nothing.
        if (resultCode == Activity.RESULT_OK && type == 5 && PictureSelector.obtainMultipleResult(data).size() > 0 && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Videos use the real file path, while the photo branch below uses the cropped path.
            videopath = PictureSelector.obtainMultipleResult(data).get(0).getRealPath();
            Up.Upload(2, MiBanVideoAuthenticationActivity.this, pendingPathname5, videopath, respone1.getRegion(), respone1.getBucket());//上传
        }
        if (resultCode == Activity.RESULT_OK && type == 4 && PictureSelector.obtainMultipleResult(data).size() > 0 && requestCode == PictureConfig.CHOOSE_REQUEST) {
            photopath = PictureSelector.obtainMultipleResult(data).get(0).getCutPath();
            Up.Upload(3, MiBanVideoAuthenticationActivity.this, pendingPathname4, photopath, respone1.getRegion(), respone1.getBucket());//上传
        }
    }

    /**
     * Disables submit before finishing, so no second request can be started while the screen
     * closes; Config.videotype is set to 1 for other code that reads it.
     */
    @Override
    public void UploadSuccess(String str) {
        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
        submit.setText("认证中");
        submit.setEnabled(false);
        Config.videotype = 1;
        finish();
    }

    /**
     * Shows the presenter's message as it is; pending and confirmed names are left unchanged, so
     * the user can try again.
     */
    @Override
    public void Fail(String str) {
        Toast.makeText(MiBanVideoAuthenticationActivity.this, str, Toast.LENGTH_SHORT).show();
    }
}
