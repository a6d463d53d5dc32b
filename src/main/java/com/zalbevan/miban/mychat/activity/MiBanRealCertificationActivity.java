/*
 * Runs the real-person certification screen, where a user supplies a photo and a short video,
 * uploads them to storage and submits their storage paths. initView creates the presenter and
 * registers with EventBus, then initData asks for temporary upload credentials (answered in
 * Success) and for the user's current certification record (answered in GetRealManSuccess). A
 * picked file is uploaded from onActivityResult, and the preview only changes when a matching
 * MessageWrap arrives in onGetMessage. Submitting sends the new storage keys, or the record's
 * existing URLs when nothing new was picked, and on success the screen posts an UPDATAMY event and
 * finishes.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import cn.jzvd.JZVideoPlayer;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.bean.RealManReson;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.common.eventbus.Event;
import com.zalbevan.miban.mychat.common.eventbus.EventKey;
import com.zalbevan.miban.mychat.presenter.MiBanRealCertificationPresenter;
import com.zalbevan.miban.mychat.util.GlideEngine;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.util.dialog.UploadHeadGuideDialog;
import com.zalbevan.miban.mychat.view.MiBanRealCertificationView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:实人认证
 */
public class MiBanRealCertificationActivity extends BaseActivity<MiBanRealCertificationPresenter> implements MiBanRealCertificationView {
    @BindView(R.id.realcertificaton_im)
    ImageView realcertificaton_im;
    @BindView(R.id.realcertificaton_vido)
    ImageView realcertificaton_vido;
    @BindView(R.id.btn_submit) Button btn_submit;
    @BindView(R.id.tv_head)TextView tv_head;
    @BindView(R.id.m_video)
    JZVideoPlayerStandard m_video;
    /**
     * Credentials response from Success; null until it arrives, and while null onActivityResult
     * ignores every picked file because upload needs its region and bucket.
     */
    private TorageSRespone responedy;
    /**
     * Current certification record from GetRealManSuccess; while it is null every photo, video and
     * submit tap does nothing.
     */
    private RealManReson realManResons;
    /**
     * Storage object keys that uploads are written to and that SubRealman sends, built in Success
     * and empty until then.
     */
    private String cosPathdy_photo="",cosPathdy_video="";
    /**
     * Local paths of media picked in this session; empty means nothing new was picked, so
     * SubRealman falls back to the record's stored avatar or video.
     */
    private String cosPathdy_photoURL="",cosPathdy_videoURL="";
    /**
     * Which picker was opened last: 1 for photo, 2 for video. Both pickers return under the same
     * request code, so onActivityResult relies on this to tell the results apart.
     */
    private int type = 0;

    @Override
    public void initView() {
        mPresenter = new MiBanRealCertificationPresenter(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        getCosUploadKey();
        getRealman();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_realcertification_layout;
    }
    @OnClick({R.id.toolbar_image,
            R.id.realcertificaton_im,R.id.realcertificaton_vido,R.id.btn_submit,R.id.realcertificaton_im_tv,R.id.realcertificaton_vido_tv})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.realcertificaton_im_tv:
            case R.id.realcertificaton_im:
                // Media can only be changed while the record's submit value is 1; a value of 0
                // (under review) blocks changes.
                type = 1;
                if (realManResons!=null){
                    if (realManResons.getSubmit()==1){
                        getRealImg();
                    }
                }
                break;
            case R.id.realcertificaton_vido_tv:
            case R.id.realcertificaton_vido:
                type = 2;
                if (realManResons!=null){
                    if (realManResons.getSubmit()==1){
                        getRealVido();
                    }
                }
                break;
            // A photo or video counts as present if one was picked now or the record already holds
            // one, so a user can resubmit with only one of them replaced.
            case R.id.btn_submit:
                if (realManResons!=null){
                    if (realManResons.getSubmit()==1){
                        if (TextUtils.isEmpty(cosPathdy_photoURL)){
                            if (TextUtils.isEmpty(realManResons.getAvatar())){
                                ToastUtil.toastShortMessage("请上传照片！");
                                return;
                            }
                        }

                        if (TextUtils.isEmpty(cosPathdy_videoURL)){
                            if (TextUtils.isEmpty(realManResons.getVideo())){
                                ToastUtil.toastShortMessage("请上传视频！");
                                return;
                            }
                        }
                        SubRealman();
                    }
                }
                break;
        }
    }

    private void getRealImg() {
        PERMISSIONS = new String[]{
                Manifest.permission.CAMERA,
        };
        // When a permission is missing, no picker opens; the user has to tap again after granting
        // it.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        } else {
            // A guide dialog is shown first only when Config.sex equals "1", and the gallery opens
            // from its button.
            if ("1".equals(Config.sex)){
                UploadHeadGuideDialog.getDefault().showGuideDialog(this, new UploadHeadGuideDialog.OnClickListener() {
                    @Override
                    public void onBtnClick() {
                        selectPicture();
                    }
                });
            }else {
                selectPicture();
            }
        }
    }

    private void getRealVido() {
        PERMISSIONS = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        } else {
            showPopVideo();
        }
    }
    private void selectPicture() {
        //set_headimg 上传头像
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio( )
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(false)                                            // 是否裁剪
                .isWeChatStyle(true)                    //微信样式
                .withAspectRatio(1, 1)                  // 裁剪比例
                .showCropFrame(true)                   // 是否显示裁剪矩形边框
                .showCropGrid(true)                    // 是否显示裁剪矩形网格
                .rotateEnabled(false)                  // 裁剪是否可旋转图片
                .scaleEnabled(false)                    // 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * Records a new MP4 with the camera, from 1 to 10 seconds long, rather than picking an
     * existing file.
     */
    private void showPopVideo() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())
                .isCameraAroundState(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageFormat(PictureMimeType.ofMP4())
                .isWeChatStyle(true)
                .recordVideoSecond(10)
                .recordVideoMinSecond(1)
                .cropImageWideHigh(360, 480)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    private void getCosUploadKey() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCosUploadKey(getCommonParams(map));
    }

    private void getRealman() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        mPresenter.getRealman(getCommonParams(map));
    }
    private void SubRealman() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        // Sends the new storage key when a file was picked, otherwise the URL already on the
        // record; the record check avoids a null dereference.
        if (TextUtils.isEmpty(cosPathdy_photoURL)&&realManResons!=null){
            map.put("avatar", realManResons.getAvatar());
        }else {
            map.put("avatar", cosPathdy_photo);
        }

        if (TextUtils.isEmpty(cosPathdy_videoURL)&&realManResons!=null){
            map.put("video", realManResons.getVideo());
        }else {
            map.put("video", cosPathdy_video);
        }

        mPresenter.SubRealman(getCommonParams(map));
    }

    @Override
    public void UploadSuccess(String data) {

    }

    @Override
    public void Success(TorageSRespone data) {
        // Stores the temporary credentials in the shared Config fields, where the uploader
        // presumably reads them, because Up.Upload is only passed the region and bucket.
        responedy = data;
        if (responedy!=null){
            Config.tmpSecretId=responedy.getTmpSecretId();
            Config.beginTime=responedy.getStartTime();
            Config.expiredTime=responedy.getExpiredTime();
            Config.sessionToken=responedy.getSessionToken();
            Config.tmpSecretKey=responedy.getTmpSecretKey();
            String date= Up.data();
            String name = "";
            // Each letter is Math.random()*26 added to 'a' and then cast, so it falls between 'a'
            // and 'z'.
            for (int i = 0; i < 2; i++) {
                name += (char)(Math.random() * 26 + 'a');
            }
            // Photo and video share one suffix and differ only in folder and extension. For
            // example, uid 42 with date string D and letters "qk" gives "avatar/42-Dqk.png" and
            // "video/42-Dqk.mp4".
            cosPathdy_photo="avatar/"+Config.uid+"-"+date+name+".png";
            cosPathdy_video="video/"+Config.uid+"-"+date+name+".mp4";
        }
    }

    @Override
    public void Fail(String info) {
        ToastUtil.toastShortMessage(info);
    }

    @Override
    public void GetRealManSuccess(RealManReson data) {
        if (data!=null){
            realManResons = data;
            // A record with an avatar shows the label "under review" when submit is 0 and "not
            // certified" otherwise, then loads the stored image.
            if (!TextUtils.isEmpty(data.getAvatar())){
                tv_head.setVisibility(View.VISIBLE);
                if (data.getSubmit()==0){
                    tv_head.setText("审核中");
                }else {
                    tv_head.setText("未经认证");
                }
                Glide.with(MiBanRealCertificationActivity.this).load(data.getAvatar()).into(realcertificaton_im);
            }else {
                tv_head.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getVideo())){
                m_video.setVisibility(View.VISIBLE);
                // The thumbnail is fetched separately, and the consumer sets the bitmap on the
                // ImageView carried in the Info object it receives.
                Utils.getVideoThumbnailThread(data.getVideo(), m_video.thumbImageView,
                        new Consumer<Utils.Info>() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void accept(Utils.Info info) throws Exception {
                                info.getIv()
                                        .setImageBitmap(info.getBitmap());
                            }
                        });
                m_video.setUp(data.getVideo(), JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            }else {
                m_video.setVisibility(View.GONE);
            }
            // The submit button is hidden while submit is 0, which matches the click handlers
            // ignoring taps in that state.
            if (data.getSubmit()==0){
                btn_submit.setVisibility(View.GONE);
            }else {
                btn_submit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void SubRealmanSuccess(String data) {
        ToastUtil.toastShortMessage("上传成功！");
        // Tells EventBus subscribers listening for UPDATAMY that the certification data has
        // changed before this screen closes.
        EventBus.getDefault().post(new Event(EventKey.UPDATAMY));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //上传头像
        if (resultCode == RESULT_OK &&type==1 &&requestCode ==PictureConfig.CHOOSE_REQUEST&& PictureSelector.obtainMultipleResult(data).size()>0 && responedy!=null){
            cosPathdy_photoURL=PictureSelector.obtainMultipleResult(data).get(0).getRealPath();
            Up.Upload(17,this,cosPathdy_photo,cosPathdy_photoURL,responedy.getRegion(),responedy.getBucket());
        }
        if (resultCode == RESULT_OK &&
                type==2&&
                PictureSelector.obtainMultipleResult(data).size()>0 && responedy!=null &&
                requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // When the real path is null, getPath is used instead, so the video still has a source
            // for upload and playback.
            cosPathdy_videoURL=selectList.get(0).getRealPath();
            if (cosPathdy_videoURL==null)
            {
                cosPathdy_videoURL=selectList.get(0).getPath();
            }
            // The upload codes differ between the two branches (17 for the photo, 18 for the
            // video).
            Up.Upload(18,this,cosPathdy_video,cosPathdy_videoURL,responedy.getRegion(),responedy.getBucket());
        }
    }
    /**
     * Runs on the main thread because both cases update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        switch (messageWrap.message){
            case "RealcerTificatonIMSuccess":
                // Shows the local file instead of downloading the uploaded copy, and marks the
                // photo "not certified" until it is submitted.
                if (!TextUtils.isEmpty(cosPathdy_photoURL)){
                    tv_head.setVisibility(View.VISIBLE);
                    tv_head.setText("未经认证");
                    Glide.with(MiBanRealCertificationActivity.this).load(cosPathdy_photoURL).into(realcertificaton_im);
                }
                break;
            case "RealcerTificatonVideoSuccess":
                m_video.setVisibility(View.VISIBLE);
                // Clears a static field shared with MiBanSendSmallVideoActivity.
                MiBanSendSmallVideoActivity.videoUri="";
                Utils.getVideoThumbnailThread(cosPathdy_videoURL, m_video.thumbImageView,
                        new Consumer<Utils.Info>() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void accept(Utils.Info info) throws Exception {
                                info.getIv()
                                        .setImageBitmap(info.getBitmap());
                            }
                        });
                if (!TextUtils.isEmpty(cosPathdy_videoURL)){
                    m_video.setUp(cosPathdy_videoURL, JZVideoPlayer.SCREEN_WINDOW_NORMAL);
                }
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
