/*
 * Runs the screen where a user fills in profile details before reaching the main screen. On start
 * it asks the presenter for temporary upload credentials and a random nickname. Tapping the avatar
 * builds a storage path and opens a cropping picker; the picked image is uploaded through Up, and
 * an EventBus message then records the path and shows the image. Submitting sends uid, avatar
 * path, birthday and nickname through the presenter, and a Success callback of "0" opens the main
 * screen. Presenter callbacks fill respone1 and the nickname field, and the avatar flow depends on
 * respone1.
 */
package com.zalbevan.miban.mychat.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.zalbevan.miban.mychat.bean.RandomNicknameBean;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.presenter.MiBanManCompleteInfoPresenter;
import com.zalbevan.miban.mychat.util.GlideEngine;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.view.MiBanManCompleteInfoView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiBanManCompleteInfoActivity extends BaseActivity<MiBanManCompleteInfoPresenter> implements MiBanManCompleteInfoView {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_nickname)
    TextView etNickname;
    @BindView(R.id.tvAge)
    TextView tvAge;
    /**
     * Stays empty until an upload event arrives, so submitting without a new avatar sends an empty
     * avatar value.
     */
    private String headPic = "";
    private String mBirthday;
    private int flag = 1;// 1上传头像
    /**
     * Temporary credentials from the presenter; while this is null, tapping the avatar does
     * nothing past the permission check.
     */
    private TorageSRespone respone1;
    /**
     * Storage key for the avatar chosen last, built in getHeadImg before the picker opens.
     */
    private String cosPathname;
    /**
     * Local file of the chosen image, shown once the upload event arrives.
     */
    private String path;

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * 头像上传结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        // Other messages are ignored; the image is loaded from the local file rather than the
        // uploaded copy, and only if a file was chosen.
        if (messageWrap.message.equals("prefectInfoHead")) {
            if (flag == 1) {
                headPic = cosPathname;
                if (!TextUtils.isEmpty(path)) {
                    findViewById(R.id.tv_head).setVisibility(View.GONE);
                    Glide.with(this).load(path).into(ivHead);
                }
            }
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_man_complete_info;
    }

    @Override
    public void initView() {
        // The presenter must exist before getCosUploadKey calls it; registering with EventBus here
        // pairs with the unregister in onDestroy.
        mPresenter = new MiBanManCompleteInfoPresenter(this);
        getCosUploadKey();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Relies on mPresenter already being set.
        getRandomStr();
        if (!TextUtils.isEmpty(Config.avatar)) {
            Glide.with(this).load(Config.avatar).into(ivHead);
        }
        // Preset birthday and age, so the age check in onViewClick passes even if the picker is
        // never opened.
        mBirthday = "2001-1-1";
        tvAge.setText("20");
    }

    /**
     * 获取cos临时秘钥
     */
    private void getCosUploadKey() {
        Map<String, String> param = new HashMap<>();
        // Starts with an empty map, so the request carries only what getCommonParams puts in.
        mPresenter.getCosUploadKey(getCommonParams(param));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and so are request codes other than the picker's.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                        if (flag == 1) {
                            // With cropping enabled, the cropped copy is uploaded; only the first
                            // item is used, which matches single-selection mode.
                            path = images.get(0).getCutPath();
                        } else {
                            path = images.get(0).getRealPath();
                        }
                        // Uploads to cosPathname using respone1's region and bucket; respone1 was
                        // non-null when the picker was opened.
                        Up.Upload(15, this, cosPathname, path, respone1.getRegion(), respone1.getBucket());
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.btn_submit, R.id.iv_head, R.id.ll_age, R.id.tvLogin, R.id.tv_exchange, R.id.toolbar_image})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The nickname is trimmed before the check, so whitespace alone counts as empty.
                if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
                    ToastUtil.toastLongMessage("请输入昵称！");
                } else if (TextUtils.isEmpty(mBirthday)) {
                    ToastUtil.toastLongMessage("请输入年龄！");
                } else {
                    uploadInfo();
                }
                break;
            case R.id.iv_head://头像
                getHeadImg();
                break;
            case R.id.ll_age://年龄
                // Hides the keyboard first so it does not stay over the picker.
                hideKeyboard();
                initTimePicker();
                break;
            case R.id.tvLogin://登录
                startActivity(new Intent(this, MiBanLoginActivity.class));
                break;
            case R.id.tv_exchange:
                getRandomStr();
                break;
            case R.id.toolbar_image:
                finish();
                break;
        }
    }


    // 隐藏键盘
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etNickname.getWindowToken(), 0);
    }

    private void getHeadImg() {
        flag = 1;
        // Camera permission is checked first; if it is missing, the permission screen opens and
        // the user must tap the avatar again afterwards.
        PERMISSIONS = new String[]{
                Manifest.permission.CAMERA};
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
            return;
        }
        // Without credentials yet, the tap is silently ignored; otherwise they are copied into
        // Config's static fields before the path is built.
        if (respone1 != null) {
            Config.tmpSecretId = respone1.getTmpSecretId();
            Config.beginTime = respone1.getStartTime();
            Config.expiredTime = respone1.getExpiredTime();
            Config.sessionToken = respone1.getSessionToken();
            Config.tmpSecretKey = respone1.getTmpSecretKey();
            String data = Up.data();
            String s = "";
            // Adds two random lowercase letters: Math.random() * 26 + 97 truncates to a char code
            // from 'a' to 'z'.
            for (int i = 0; i < 2; i++) {
                s += (char) (Math.random() * 26 + 97);
            }
            // Example: uid 42, Up.data() returning D and letters qk give avatar/42-Dqk.png.
            cosPathname = "avatar/" + Config.uid + "-" + data + s + ".png";
            selectPicture();
        }
    }

    @Override
    public void Success(String info) {
        // Any other info value leaves the user on this screen with no message.
        if ("0".equals(info)) {
            startActivity(new Intent(this, MiBanMainActivity.class));
            finish();
        }
    }

    @Override
    public void UpSuccess(TorageSRespone storageSRespone) {
        // Replaces any earlier credentials; they are read on the next avatar tap and upload.
        respone1 = storageSRespone;
    }

    @Override
    public void Fail(String info) {
        ToastUtil.toastShortMessage(info);
    }

    @SuppressLint("SimpleDateFormat")
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so the earliest selectable day is the 23rd of the first
        // month of 1900.
        startDate.set(1900, 0, 23);
        // The initial date and the latest selectable date are both the current moment, so future
        // birthdays cannot be picked.
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Age is the current year minus the birth year only, ignoring month and day, so a
                // birthday later this year still counts as a full year.
                Date strtodate = new Date(System.currentTimeMillis());
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // The birthday is kept as yyyy-MM-dd, the form sent on submit.
                mBirthday = format.format(date);
                tvAge.setText((Integer.parseInt(formatter.format(strtodate)) - Integer.parseInt(formatter.format(date))) + "");
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .build();
        timePickerView.show();
    }

    private void getRandomStr() {
        Map<String, String> param = new HashMap<>();
        mPresenter.getRandomNickname(getCommonParams(param));
    }

    private void uploadInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("uid", String.valueOf(Config.uid));
        param.put("avatar", headPic);
        param.put("birthday", mBirthday);//生日
        // The nickname is put into the map that getCommonParams returns, after that call, so
        // getCommonParams never sees it, unlike uid, avatar and birthday.
        Map<String, String> map = getCommonParams(param);
        map.put("nickname", etNickname.getText().toString());
        mPresenter.uploadInfo(map);
    }


    /**
     * 头像
     */
    private void selectPicture() {
        // Opens a single-image gallery pick with a fixed 1:1 crop that cannot be rotated or
        // scaled; the result returns to onActivityResult with CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)// 是否裁剪
                .isWeChatStyle(true)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .showCropFrame(true)// 是否显示裁剪矩形边框 非圆裁剪时可选
                .showCropGrid(true)// 是否显示裁剪矩形网格 非圆裁剪时可选
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void successNickname(RandomNicknameBean data) {
        // A null result leaves the current nickname in place.
        if (data != null) {
            etNickname.setText(data.getNickname());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no further event is delivered to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
