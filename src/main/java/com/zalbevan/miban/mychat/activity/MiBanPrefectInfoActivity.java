/*
 * Collects a new user's profile: an avatar, a nickname of at most six characters and three photos,
 * then submits them. On start it asks the presenter for upload credentials, which UpSuccess keeps
 * in respone1. Tapping an image records its slot in flag, checks camera permission, copies the
 * credentials into Config, builds a remote path and opens the picture picker. onActivityResult
 * saves the slot and path and passes the chosen file to Up.Upload. When an EventBus MessageWrap
 * "prefectInfoHead" arrives, the remote path goes into that slot and the local image is shown.
 * Submit checks every slot and calls uploadInfo; a Success status of "0" moves on to the real-name
 * screen.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.zalbevan.miban.mychat.presenter.MiBanPrefectInfoPresenter;
import com.zalbevan.miban.mychat.util.GlideEngine;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.view.MiBanPrefectInfoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiBanPrefectInfoActivity extends BaseActivity<MiBanPrefectInfoPresenter> implements MiBanPrefectInfoView {

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Remote paths of uploaded images. An empty string means the slot is not uploaded yet, and the
     * submit check relies on that.
     */
    private String headPic = "";
    /**
     * Slot of the latest tap: 1 is the avatar, 2 to 4 are the three photos.
     */
    private int flag = 1;
    private String photoStr1 = "";
    private String photoStr2 = "";
    private String photoStr3 = "";

    /**
     * Local file of the most recent pick, used to show it once the upload event arrives.
     */
    private String path;
    /**
     * Upload credentials from the presenter; until they arrive, image taps open nothing.
     */
    private TorageSRespone respone1;
    private String cosPathname;
    /**
     * Copies of flag and cosPathname taken when an upload starts, so a later tap on another slot
     * does not redirect the pending result.
     */
    private int uploadFlag = 1;
    private String uploadCosPathname = "";
    @BindView(R.id.iv_photo1)
    ImageView ivPhoto1;
    @BindView(R.id.iv_photo2)
    ImageView ivPhoto2;
    @BindView(R.id.iv_photo3)
    ImageView ivPhoto3;


    @Override
    public void init(Bundle savedInstanceState) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        // Only the prefectInfoHead message is handled; any other message is ignored.
        if (messageWrap.message.equals("prefectInfoHead")) {
            // These locals hide the fields of the same name and read the copies saved in
            // onActivityResult, not the state of the latest tap.
            int flag = uploadFlag;
            String cosPathname = uploadCosPathname;
            if (flag == 1) {
                headPic = cosPathname;
                if (!TextUtils.isEmpty(path)) {
                    // The avatar placeholder overlays are hidden only once there is a local image
                    // to show.
                    findViewById(R.id.iv_head_bottom).setVisibility(View.GONE);
                    findViewById(R.id.tv_head).setVisibility(View.GONE);
                    Glide.with(this).load(path).into(ivHead);
                }
            } else if (flag == 2) {
                photoStr1 = cosPathname;
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(this).load(path).into(ivPhoto1);
                }
            } else if (flag == 3) {
                photoStr2 = cosPathname;
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(this).load(path).into(ivPhoto2);
                }
            } else if (flag == 4) {
                photoStr3 = cosPathname;
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(this).load(path).into(ivPhoto3);
                }
            }
        }

    }

    @Override
    public void initView() {
        tvNickname.setText("昵称（ID：" + Config.uid + ")");
        mPresenter = new MiBanPrefectInfoPresenter(this);

        // Credentials are requested at start so they are ready before the first image tap. Only
        // the common parameters are sent.
        getCosUploadKey();

        // Registered here and unregistered in onDestroy, so upload events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    private void getCosUploadKey() {
        Map<String, String> params = new HashMap<>();
        mPresenter.getCosUploadKey(getCommonParams(params));
    }

    @OnClick({R.id.toolbar_image, R.id.iv_head, R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.btn_submit})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.iv_head:
                flag = 1;
                // For the avatar, the camera permission is set here and getHeadLimit reads it; for
                // the photos, getCameraLimit2 sets it itself.
                PERMISSIONS = new String[]{Manifest.permission.CAMERA};
                getHeadLimit();
                break;
            case R.id.iv_photo1:
                flag = 2;
                getCameraLimit2();
                break;
            case R.id.iv_photo2:
                flag = 3;
                getCameraLimit2();
                break;
            case R.id.iv_photo3:
                flag = 4;
                getCameraLimit2();
                break;
            case R.id.btn_submit:
                // Checks run in order and stop at the first failure: avatar, then nickname
                // present, then nickname of at most 6 characters after trimming (7 fails), then
                // each of the three photos.
                if (TextUtils.isEmpty(headPic)) {
                    ToastUtil.toastShortMessage("请上传头像！");
                } else if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
                    ToastUtil.toastShortMessage("请填写昵称！");
                } else if (etNickname.getText().toString().trim().length() > 6) {
                    ToastUtil.toastShortMessage("昵称过长！");
                } else if (TextUtils.isEmpty(photoStr1)) {
                    ToastUtil.toastShortMessage("请上传三张照片！");
                } else if (TextUtils.isEmpty(photoStr2)) {
                    ToastUtil.toastShortMessage("请上传三张照片！");
                } else if (TextUtils.isEmpty(photoStr3)) {
                    ToastUtil.toastShortMessage("请上传三张照片！");
                } else {
                    uploadInfo();
                }
                break;
        }
    }

    private void uploadInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        params.put("avatar", headPic);
        // Photos are joined with commas in slot order, e.g. a.png,b.png,c.png.
        params.put("photos", photoStr1 + "," + photoStr2 + "," + photoStr3);
        Map<String, String> commonParams = getCommonParams(params);
        // The nickname is added after getCommonParams returns and is not trimmed, so any
        // surrounding spaces are sent as typed.
        commonParams.put("nickname", etNickname.getText().toString());
        mPresenter.uploadInfo(commonParams);
    }

    private void getHeadLimit() {
        // Without camera permission the permission screen opens and no picker is shown, so the
        // user has to tap again.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        } else {
            // If there are no credentials yet, the tap does nothing.
            if (respone1 != null) {
                Config.tmpSecretId = respone1.getTmpSecretId();
                Config.beginTime = respone1.getStartTime();
                Config.expiredTime = respone1.getExpiredTime();
                Config.sessionToken = respone1.getSessionToken();
                Config.tmpSecretKey = respone1.getTmpSecretKey();
                String data = Up.data();
                String suijiStr = "";
                // Builds two random lowercase letters. Math.random()*26 lies in [0, 26), so adding
                // 'a' gives a code from 97 to 122; for example, 0.5 gives 110, which is 'n'.
                for (int i = 0; i < 2; i++) {
                    char a = (char) (Math.random() * 26 + 'a');
                    suijiStr += a;
                }
                // Remote path has the form avatar/<uid>-<Up.data()><letters>.png; the photo slots
                // use the same prefix.
                cosPathname = "avatar/" + Config.uid + "-" + data + suijiStr + ".png";
                selectPicture();
            }
        }
    }

    /**
     * Same steps as getHeadLimit but for the photo slots, and it opens selectPicture2, which has
     * no crop.
     */
    private void getCameraLimit2() {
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
                String data = Up.data();
                String suijiStr = "";
                for (int i = 0; i < 2; i++) {
                    char a = (char) (Math.random() * 26 + 'a');
                    suijiStr += a;
                }
                cosPathname = "avatar/" + Config.uid + "-" + data + suijiStr + ".png";
                selectPicture2();
            }
        }
    }

    /**
     * Single selection with a fixed square crop, so the chosen item has a cut path.
     */
    private void selectPicture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())//外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.SINGLE)//单选或多选
                .isEnableCrop(true)//是否裁剪
                .isWeChatStyle(true)//微信风格可以享受 actionbar toolbar定制的一些功能
                .withAspectRatio(1, 1)//1:1
                .showCropFrame(true)//是否显示裁剪。false状态下，拖动图片会自动充满裁剪框。
                .showCropGrid(true)//是否显示裁剪网格
                .rotateEnabled(false)//是否可旋转图片
                .scaleEnabled(false)//是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Multiple mode capped at one item and without cropping, so only the real path is used.
     */
    private void selectPicture2() {
        PictureSelector.create(MiBanPrefectInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())//外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(1)
                .isWeChatStyle(true)//微信风格可以享受 actionbar toolbar定制的一些功能
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void Success(String status) {
        // Only status "0" moves on; any other status leaves the screen as it is.
        if ("0".equals(status)) {
            startActivity(new Intent(MiBanPrefectInfoActivity.this, MiBanRealnameActivity.class));
        }
    }

    @Override
    public void UpSuccess(TorageSRespone respone1) {
        this.respone1 = respone1;
    }

    @Override
    public void Fail(String message) {
        ToastUtil.toastShortMessage(message);
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_prefect_info;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Goes on only for the picker's request code, an OK result and at least one chosen item.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && PictureSelector.obtainMultipleResult(data).size() > 0) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            // The avatar was cropped, so its cut path is uploaded; the photo slots use the
            // original file path.
            if (flag == 1) {
                path = localMediaList.get(0).getCutPath();
            } else {
                path = localMediaList.get(0).getRealPath();
            }
            // Copies taken before the upload starts; onGetMessage reads them later.
            uploadFlag = flag;
            uploadCosPathname = cosPathname;
            // respone1 is set at this point, because both pickers open only after it has arrived.
            Up.Upload(15, this, cosPathname, path, respone1.getRegion(), respone1.getBucket());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so that no event reaches the activity during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
