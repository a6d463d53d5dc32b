/*
 * Lets the user pick and upload an avatar before continuing. initView asks the presenter for
 * upload key data, which UpSuccess stores. A tap on the image checks camera permission, copies
 * that data into Config, builds a random object name and opens a cropping picker. onActivityResult
 * uploads the cropped file with Up.Upload. An EventBus "prefectInfoHead" message then sets headPic
 * and shows the image. Submit passes headPic on to MiBanWomanCompleteInfoActivity, and the bus
 * registration made in initView is removed in onDestroy.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.presenter.MiBanWomanUploadHeadPresenter;
import com.zalbevan.miban.mychat.util.GlideEngine;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.view.MiBanWomanUploadHeadView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiBanWomanUploadHeadActivity extends BaseActivity<MiBanWomanUploadHeadPresenter>
    implements MiBanWomanUploadHeadView {

    @BindView(R.id.iv_head)
    ImageView ivHead;

    private String headPic = "";

    /**
     * Selects the cropped path (1) or the original path in onActivityResult, and gates the event
     * handler. getHeadImg sets it to 1.
     */
    private int flag = 1;
    private String path;
    /**
     * Null until UpSuccess runs. getHeadImg does nothing while it is null, so taps before the key
     * data arrives are silently ignored.
     */
    private TorageSRespone respone1;
    /**
     * cosPathname is rebuilt on every tap. uploadCosPathname is fixed when an upload starts, so a
     * later tap with a cancelled picker does not change the name the event stores.
     */
    private String cosPathname;
    private String uploadCosPathname;

    /**
     * On "prefectInfoHead", headPic takes the COS path of the upload started. Until then headPic
     * stays empty and submit is refused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap message) {
        if (message.message.equals("prefectInfoHead")) {
            if (flag == 1) {
                headPic = uploadCosPathname;
                if (!TextUtils.isEmpty(path)) {
                    findViewById(R.id.tv_head).setVisibility(View.GONE);
                    Glide.with(this).load(path).into(ivHead);
                }
            }
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_woman_upload_head;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mPresenter = new MiBanWomanUploadHeadPresenter(this);
        // The key request is made before registering for events; the upload that triggers the
        // event can only start after UpSuccess.
        getCosUploadKey();
        EventBus.getDefault().register(this);

    }

    private void getCosUploadKey() {
        Map<String, String> params = new HashMap<>();
        mPresenter.getCosUploadKey(getCommonParams(params));
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.toolbar_image, R.id.iv_head, R.id.btn_submit, R.id.tvLogin})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.iv_head:
                getHeadImg();
                break;
            case R.id.btn_submit:
                if (TextUtils.isEmpty(headPic)) {
                    ToastUtil.toastShortMessage("请上传头像！");
                } else {
                    startActivity(new Intent(this, MiBanWomanCompleteInfoActivity.class).putExtra("headPic", headPic));
                }
                break;
            case R.id.tvLogin:
                startActivity(new Intent(this, MiBanLoginActivity.class));//登录
                break;
            default:
                break;
        }
    }

    private void getHeadImg() {
        flag = 1;
        // PERMISSIONS, mPermissionsChecker and startPermissionsActivity come from BaseActivity.
        // When camera permission is missing, the picker is not opened and the user has to tap
        // again.
        PERMISSIONS = new String[]{Manifest.permission.CAMERA};
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        } else {
            if (respone1 != null) {
                Config.tmpSecretId = respone1.getTmpSecretId();
                Config.beginTime = respone1.getStartTime();
                Config.expiredTime = respone1.getExpiredTime();
                Config.sessionToken = respone1.getSessionToken();
                Config.tmpSecretKey = respone1.getTmpSecretKey();
                String suffix = "";
                String data = Up.data();
                // Two random lowercase letters: 97 + (0..25) spans 'a' to 'z'; e.g. Math.random()
                // = 0.5 gives 97 + 13 = 110, 'n'.
                for (int i = 0; i < 2; i++) {
                    int beginN = 97 + (int) (Math.random() * 26);
                    suffix += ((char) beginN);
                }
                // The object name is avatar/<uid>-<Up.data()><two letters>.png.
                cosPathname = "avatar/" + Config.uid + "-" + data + suffix + ".png";
                selectPicture();
            }
        }
    }


    private void selectPicture() {
        // Single image, forced 1:1 crop with frame and grid, no rotation or zoom. The result
        // arrives in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(MiBanWomanUploadHeadActivity.this)
            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isEnableCrop(true)// 是否裁剪
            .isWeChatStyle(true)
            .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .rotateEnabled(false) // 裁剪是否可旋转图片
            .scaleEnabled(false)// 裁剪是否可放大缩小图片
            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves path, headPic and the preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        if (flag == 1) {
                            // With cropping on, getCutPath gives the cropped file that is
                            // uploaded.
                            path = selectList.get(0).getCutPath();
                        } else {
                            path = selectList.get(0).getRealPath();
                        }
                        uploadCosPathname = cosPathname;
                        // respone1 is non-null here, because the picker only opens after it was
                        // set. headPic is not set here; it waits for the "prefectInfoHead" event.
                        Up.Upload(15, this, cosPathname, path, respone1.getRegion(), respone1.getBucket());
                    }
                    break;
            }
        }
    }

    @Override
    public void UpSuccess(TorageSRespone respone) {
        // Receives the key data requested in initView; later taps copy it into Config and read
        // region and bucket from it.
        respone1 = respone;
    }

    @Override
    public void Fail(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event reaches this activity while it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
