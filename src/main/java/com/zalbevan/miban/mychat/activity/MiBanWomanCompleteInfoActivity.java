/*
 * Lets the user complete a profile with a nickname, a signature and three photos, then submits it
 * through the presenter. initView creates the presenter, asks it for temporary upload credentials
 * (stored by UpSuccess) and registers on EventBus; initData then asks for a random nickname.
 * Tapping a photo slot records the slot, checks the camera permission, builds a storage name and
 * opens the picker. onActivityResult starts the upload, and the finished upload comes back as an
 * EventBus message that fills that slot. Submit needs a nickname and all three photo names; a "0"
 * reply opens the real-name screen.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import com.luck.picture.lib.config.PictureConfig;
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.bean.RandomNicknameBean;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.presenter.MiBanWomanCompleteInfoPresenter;
import com.zalbevan.miban.mychat.util.GlideEngine;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.view.MiBanWomanCompleteInfoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiBanWomanCompleteInfoActivity extends BaseActivity<MiBanWomanCompleteInfoPresenter> implements MiBanWomanCompleteInfoView {

    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.iv_photo1)
    ImageView ivPhoto1;
    @BindView(R.id.iv_photo2)
    ImageView ivPhoto2;
    @BindView(R.id.iv_photo3)
    ImageView ivPhoto3;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_nickname_id)
    TextView tvNicknameId;
    /**
     * Slot picked by the last photo tap: 2, 3 or 4 for the first, second or third image. While it
     * keeps its starting value 1, onActivityResult uses the cropped path instead of the real path.
     */
    private int flag = 1;
    /**
     * Storage names of the uploaded photos, set only by the upload event; submit is refused while
     * any of the three is still empty.
     */
    private String photoStr1 = "";
    private String photoStr2 = "";
    private String photoStr3 = "";
    private String headPic;
    /**
     * Stays null until UpSuccess delivers credentials; until then a photo tap does nothing past
     * the permission check.
     */
    private TorageSRespone respone1;
    private String cosPathname;
    private String path;
    /**
     * uploadFlag and uploadCosPathname copy flag and cosPathname when an upload starts, so a later
     * tap that overwrites those two does not change where a finished upload is stored.
     */
    private int uploadFlag;
    private String uploadCosPathname;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        // An upload finishing arrives here as an event. The flag and cosPathname saved when the
        // upload started pick the slot and the stored name.
        if (messageWrap.message.equals("prefectInfoHead")) {
            // Slot 2 fills the first photo, 3 the second and 4 the third; any other value leaves
            // all three unchanged.
            if (uploadFlag == 2){
                photoStr1 = uploadCosPathname;
                if (!TextUtils.isEmpty(path)){
                    Glide.with(MiBanWomanCompleteInfoActivity.this)
                            .load(path)
                            .into(ivPhoto1);
                }
            }else if (uploadFlag == 3){
                photoStr2 = uploadCosPathname;
                if (!TextUtils.isEmpty(path)){
                    Glide.with(MiBanWomanCompleteInfoActivity.this)
                            .load(path)
                            .into(ivPhoto2);
                }
            }else if (uploadFlag == 4){
                photoStr3 = uploadCosPathname;
                if (!TextUtils.isEmpty(path)){
                    Glide.with(MiBanWomanCompleteInfoActivity.this)
                            .load(path)
                            .into(ivPhoto3);
                }
            }
        }
    }

    @Override
    public void initView() {
        tvNicknameId.setText("你的ID："+Config.uid);
        // getCosUploadKey just below uses mPresenter, so it has to be created first.
        mPresenter = new MiBanWomanCompleteInfoPresenter(this);
        headPic = getIntent().getStringExtra("headPic");
        getCosUploadKey();
        // Needed for onGetMessage to receive upload results; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        getRandomStr();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_woman_complete_info;
    }

    /**
     * Sends only the common parameters; the credentials come back through UpSuccess.
     */
    private void getCosUploadKey() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getCosUploadKey(getCommonParams(map));
    }

    @OnClick({R.id.btn_submit, R.id.tv_exchange, R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.toolbar_image,R.id.tvLogin})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The nickname is trimmed for both checks, so a name of only spaces counts as
                // empty and 7 characters after trimming is too long.
                if (TextUtils.isEmpty(etNickname.getText().toString().trim())){
                    ToastUtil.toastShortMessage("请填写昵称！");
                    return;
                }
                if (etNickname.getText().toString().trim().length()> 6){
                    ToastUtil.toastShortMessage("昵称过长！");
                    return;
                }
                // One missing photo is enough to block submission, and nothing is sent.
                if (TextUtils.isEmpty(photoStr1) || TextUtils.isEmpty(photoStr2) || TextUtils.isEmpty(photoStr3)){
                    ToastUtil.toastShortMessage("请上传三张照片！");
                }else {
                    uploadInfo();
                }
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
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.tvLogin:
                startActivity(new Intent(this,MiBanLoginActivity.class));
                break;
            case R.id.tv_exchange:
                getRandomStr();
                break;
        }
    }

    /**
     * The reply arrives in successNickname and replaces whatever is in the nickname field; the
     * exchange button calls this again.
     */
    private void getRandomStr() {
        HashMap<String, String> map = new HashMap<>();
        Map<String, String> commonParams = getCommonParams(map);
        mPresenter.getRandomNickname(commonParams);
    }

    private void uploadInfo(){
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("avatar",headPic);
        // The three names are joined with commas, e.g. "a.png,b.png,c.png".
        map.put("photos",photoStr1 + "," + photoStr2 + "," + photoStr3);
        Map<String, String> commonParams = getCommonParams(map);
        // Nickname and signature are put into the map returned by getCommonParams, untrimmed,
        // unlike the value checked on submit.
        commonParams.put("nickname",etNickname.getText().toString());
        commonParams.put("signature",etSignature.getText().toString());
        mPresenter.uploadInfo(commonParams);
    }

    private void getCameraLimit2() {
        // Overwrites the inherited permission list with the camera alone before the check.
        PERMISSIONS = new String[]{
                Manifest.permission.CAMERA
        };
        // When the permission is missing, only the permission screen opens; the user has to tap
        // the slot again to get the picker.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        } else {
            if (respone1 != null) {
                // Copies the temporary credentials into Config's shared fields before the picker
                // opens.
                Config.tmpSecretId = respone1.getTmpSecretId();
                Config.beginTime = respone1.getStartTime();
                Config.expiredTime = respone1.getExpiredTime();
                Config.sessionToken = respone1.getSessionToken();
                Config.tmpSecretKey = respone1.getTmpSecretKey();
                String data = Up.data();
                String str = "";
                // Each pass adds one letter: Math.random()*26 lies in [0,26), so adding 'a' and
                // casting gives 'a' to 'z'. Two passes give names like avatar/<uid>-<data>qk.png.
                for (int i = 0; i < 2; i++) {
                    char temp = (char) (Math.random() * 26 + 'a');
                    str = str + temp;
                }
                cosPathname = "avatar/" + Config.uid + "-" + data + str + ".png";
                selectPicture2();//选择图片
            }
        }
    }

    private void selectPicture2() {
        // Single selection of at most one image, returned to onActivityResult under
        // CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(2)
                .maxSelectNum(1)
                .isWeChatStyle(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                        if (flag == 1)
                            path = result.get(0).getCutPath();//裁剪图片
                        else
                            path = result.get(0).getRealPath();
                        //上传文件
                        uploadFlag = flag;
                        uploadCosPathname = cosPathname;
                        // respone1 is non-null here because the picker is opened only when it is
                        // set; completion is reported through the EventBus message.
                        Up.Upload(15, this, cosPathname, path, respone1.getRegion(), respone1.getBucket());
                    }
                    break;
            }
        }
    }

    @Override
    public void Success(String messge) {
        // Only the reply "0" moves on; any other message is ignored.
        if ("0".equals(messge)){
            startActivity(new Intent(this, MiBanWomanRealnameActivity.class));
        }
    }

    @Override
    public void UpSuccess(TorageSRespone respone1) {
        this.respone1 = respone1;
    }

    @Override
    public void Fail(String messgae) {
        ToastUtil.toastShortMessage(messgae);
    }

    @Override
    public void successNickname(RandomNicknameBean nicknameBean) {
        if (nicknameBean != null){
            etNickname.setText(nicknameBean.getNickname());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events reaching this screen after it is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
