/*
 * Screen for submitting real-name verification: phone, name, ID number, an optional society (gid)
 * value and two ID-card photos. Photo upload runs as a chain: tapping an image asks the presenter
 * for temporary upload credentials, SuccessPhoto stores them in Config and opens the picker,
 * onActivityResult uploads the cropped file, and an EventBus "authSuccess" message then records
 * the upload key and shows the image. Submitting sends the form straight to the presenter when
 * Config.sex is "0". Otherwise it first fetches face-verify parameters, runs the face-verify SDK,
 * and submits only after a successful result. The fields type, cosPathname and path carry state
 * between these asynchronous steps, and the presenter's Success callback locks the form.
 */
package com.zalbevan.miban.mychat.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.webank.facelight.api.FaceVerifyConfig;
import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.base.activity.BaseActivity;
import com.zalbevan.miban.mychat.bean.AlbumorVideoRespon;
import com.zalbevan.miban.mychat.bean.FaceParamsReapon;
import com.zalbevan.miban.mychat.bean.MessageWrap;
import com.zalbevan.miban.mychat.bean.Realnameauth;
import com.zalbevan.miban.mychat.bean.TorageSRespone;
import com.zalbevan.miban.mychat.presenter.MiBanRealnamePresenter;
import com.zalbevan.miban.mychat.util.GlideEngine;
import com.zalbevan.miban.mychat.util.IDCard;
import com.zalbevan.miban.mychat.util.Up;
import com.zalbevan.miban.mychat.util.dialog.CenterTipDialog;
import com.zalbevan.miban.mychat.view.MiBanRealnameView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiBanRealnameActivity extends BaseActivity<MiBanRealnamePresenter> implements MiBanRealnameView {

    private static final String TAG = "MiBanRealnameActivity";
    @BindView(R.id.et_society)
    TextView etSociety;
    @BindView(R.id.iv_idcard_back)
    ImageView ivIdCardBack;
    @BindView(R.id.iv_idcard_handle)
    ImageView ivIdCardHandle;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.reid)
    RelativeLayout reid;
    @BindView(R.id.rename)
    RelativeLayout rename;
    @BindView(R.id.rephone)
    RelativeLayout rephone;
    @BindView(R.id.shenfenID)
    EditText shenfenID;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_id)
    TextView tvId;

    /**
     * Earlier verification record passed in the intent; when it is null, the status-based setup in
     * initView is skipped and the form keeps its layout defaults.
     */
    private Realnameauth realnameauth;
    /**
     * From the "bindStatus" extra. For Config.sex "1", a value of 0 hides the society row,
     * divider, submit button and description.
     */
    private int mBindStatus;
    /**
     * From the "gid" extra; may be null when the extra is absent.
     */
    private String mGid;

    @Override
    public int initLayout() {
        return R.layout.activity_realname;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; onGetMessage needs this to receive the
        // upload result event.
        EventBus.getDefault().register(this);
        mPresenter = new MiBanRealnamePresenter(this);
        realnameauth = (Realnameauth) getIntent().getSerializableExtra("realnameauth");
        mGid = getIntent().getStringExtra("gid");
        // Defaults to 1, so a missing extra leaves the society area visible.
        mBindStatus = getIntent().getIntExtra("bindStatus", 1);
        // A gid other than "0" or "10027" is prefilled and locked; for example "523" is shown
        // read-only, while "0", "10027" or a missing extra leaves the field editable as laid out.
        if (!"0".equals(mGid) && !"10027".equals(mGid)) {
            if (mGid != null) {
                etSociety.setText(mGid);
                etSociety.setEnabled(false);
            }
        }
        tvId.setText("你的ID：" + Config.uid);
        // Initial label: Config.sex "1" sees the face-recognition label and everyone else the
        // plain submit label; the status branches below may replace it.
        submit.setText("1".equals(Config.sex) ? "去人脸识别" : "提交");
        // Copies the stored record into the cached fields so a resubmission without new uploads
        // still sends the earlier image keys.
        if (realnameauth != null) {
            backCosPathname = realnameauth.getIdcard_back();
            handleCosPathname = realnameauth.getIdcard_hold();
            phonetype = realnameauth.getMobile();
            nametype = realnameauth.getRealname();
            shenfenIDtype = realnameauth.getIdcard();

            // Status 0 (in review) and 1 (verified) fill the fields, colour them black and lock
            // everything, including the society field. Status 2 fills them but keeps them
            // editable. Any status outside 0 to 3 keeps the defaults.
            if (realnameauth.getRealname_status() == 0) {
                submit.setText("认证中");
                submit.setEnabled(false);
                phone.setText(realnameauth.getMobile());
                name.setText(realnameauth.getRealname());
                shenfenID.setText(realnameauth.getIdcard());

                phone.setTextColor(getResources().getColor(R.color.black));
                name.setTextColor(getResources().getColor(R.color.black));
                shenfenID.setTextColor(getResources().getColor(R.color.black));
                phone.setEnabled(false);
                name.setEnabled(false);
                shenfenID.setEnabled(false);
                etSociety.setEnabled(false);

            } else if (realnameauth.getRealname_status() == 1) {
                submit.setText("已认证");
                submit.setEnabled(false);
                phone.setText(realnameauth.getMobile());
                name.setText(realnameauth.getRealname());
                shenfenID.setText(realnameauth.getIdcard());

                phone.setTextColor(getResources().getColor(R.color.black));
                name.setTextColor(getResources().getColor(R.color.black));
                shenfenID.setTextColor(getResources().getColor(R.color.black));
                phone.setEnabled(false);
                name.setEnabled(false);
                shenfenID.setEnabled(false);
                etSociety.setEnabled(false);

            } else if (realnameauth.getRealname_status() == 2) {
                submit.setText("1".equals(Config.sex) ? "去人脸识别" : "提交");
                submit.setEnabled(true);
                phone.setText(realnameauth.getMobile());
                name.setText(realnameauth.getRealname());
                shenfenID.setText(realnameauth.getIdcard());
                phone.setTextColor(getResources().getColor(R.color.black));
                name.setTextColor(getResources().getColor(R.color.black));
                shenfenID.setTextColor(getResources().getColor(R.color.black));
                phone.setEnabled(true);
                name.setEnabled(true);
                shenfenID.setEnabled(true);
                etSociety.setEnabled(true);

            } else if (realnameauth.getRealname_status() == 3) {
                // Unlike status 2, nothing is prefilled here. The submit click overwrites the
                // cached copies with the view text, so the user must type the values again.
                submit.setText("1".equals(Config.sex) ? "去人脸识别" : "提交");
                submit.setEnabled(true);
                phone.setEnabled(true);
                name.setEnabled(true);
                shenfenID.setEnabled(true);
                etSociety.setEnabled(true);

            }
        }

        if ("1".equals(Config.sex)) { // 未绑定时隐藏公会相关区域和提交按钮
            if (mBindStatus == 0) {
                findViewById(R.id.regonghui).setVisibility(View.GONE);
                findViewById(R.id.view_devide).setVisibility(View.GONE);
                findViewById(R.id.submit).setVisibility(View.GONE);
                tvDesc.setVisibility(View.GONE);
            } else {
                findViewById(R.id.regonghui).setVisibility(View.VISIBLE);
                findViewById(R.id.view_devide).setVisibility(View.VISIBLE);
                findViewById(R.id.submit).setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
            }
        }
        // Sets the face-verify options once; openCloudFaceService reads them later.
        ininFace();
    }

    /**
     * Runs on the main thread for the event posted after an upload; only "authSuccess" is handled.
     * type and path hold whatever the latest tap and pick set, so the key goes to the back image
     * for type 1 and to the hand-held image for type 2. With type 0 (nothing tapped yet) nothing
     * happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {

        if (messageWrap.message.equals("authSuccess")) {
            if (type == 1) {
                backCosPathname = cosPathname;
                Glide.with(this)
                        .load(path)
                        .into(ivIdCardBack);
            } else if (type == 2) {
                handleCosPathname = cosPathname;
                Glide.with(this)
                        .load(path)
                        .into(ivIdCardHandle);
            }


        }

    }

    /**
     * Both image taps only record which slot is being filled (1 back, 2 hand-held) and request
     * upload credentials; the picker opens later, from SuccessPhoto.
     */
    @OnClick({R.id.iv_idcard_back, R.id.submit, R.id.toolbar_image, R.id.iv_idcard_handle})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.iv_idcard_back://身份证反面
                type = 1;
                getCosUploadKey();
                break;

            case R.id.iv_idcard_handle://手持身份证
                type = 2;
                getCosUploadKey();
                break;

            // The view text is read into the cached fields first, because realnameauth and
            // getFaceapiParams validate and send those fields rather than the views.
            case R.id.submit:
                phonetype = phone.getText().toString().trim();
                nametype = name.getText().toString().trim();
                shenfenIDtype = shenfenID.getText().toString().trim();
                // Config.sex "0" submits directly with gid "0". Any other value, not only "1",
                // must pass face verification first, and the gid then comes from the society
                // field.
                if ("0".equals(Config.sex)) {
                    if (TextUtils.isEmpty(phonetype) || TextUtils.isEmpty(nametype) || TextUtils.isEmpty(shenfenIDtype)) {
                        Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    realnameauth("0");
                } else {
                    if (TextUtils.isEmpty(phonetype) || TextUtils.isEmpty(nametype) || TextUtils.isEmpty(shenfenIDtype)) {
                        Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getFaceapiParams();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Upload key generated for the pending photo. It is copied into backCosPathname or
     * handleCosPathname only when the upload event arrives.
     */
    private String cosPathname;
    private String backCosPathname;
    private String handleCosPathname;
    /**
     * Cached form values, refreshed from the views on submit and by setDiaolog, and read by
     * realnameauth and getFaceapiParams.
     */
    private String phonetype;
    private String nametype;
    private String shenfenIDtype;
    /**
     * Credentials from the last key request; onActivityResult needs its region and bucket for the
     * upload.
     */
    private TorageSRespone respone1;
    public File file;
    /**
     * Slot of the pending upload: 0 none yet, 1 ID-card back, 2 hand-held ID card.
     */
    private int type = 0;

    /**
     * The confirm button checks the cached values, not the current view text. It then submits with
     * the trimmed society text, or "0" when that text is empty.
     */
    private void personageDialog(String messagse) {
        CenterTipDialog.getDefault().showTipDialog(this, messagse + "", "", "取消", "确认", new CenterTipDialog.OnClickListener() {
            @Override
            public void onLeftBtnClick() {

            }

            @Override
            public void onRightBtnClick() {
                if (TextUtils.isEmpty(phonetype) || TextUtils.isEmpty(nametype) || TextUtils.isEmpty(shenfenIDtype)) {
                    Toast.makeText(MiBanRealnameActivity.this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                realnameauth(etSociety.getText().toString().trim().isEmpty() ? "0" : etSociety.getText().toString().trim());
            }
        });
    }

    /**
     * The confirm button copies the trimmed input into one field and its cached copy: 1 phone, 2
     * name, 3 ID number; any other value just closes the dialog. This parameter shadows the upload
     * slot field type and is unrelated to it.
     */
    public void setDiaolog(final int type) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.shimingitem, null);
        //  初始化布局控件
        //  为确认按钮添加事件,将输入内容填入对应输入框
        TextView Determine = (TextView) linearLayout.findViewById(R.id.Determine);
        final EditText edittext = (EditText) linearLayout.findViewById(R.id.edittext);

        Determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    phone.setText(edittext.getText().toString().trim());
                    phone.setTextColor(getResources().getColor(R.color.black));
                    phonetype = edittext.getText().toString().trim();
                } else if (type == 2) {
                    name.setText(edittext.getText().toString().trim());
                    name.setTextColor(getResources().getColor(R.color.black));
                    nametype = edittext.getText().toString().trim();
                } else if (type == 3) {
                    shenfenID.setText(edittext.getText().toString().trim());
                    shenfenID.setTextColor(getResources().getColor(R.color.black));
                    shenfenIDtype = edittext.getText().toString().trim();
                }
                dialog.dismiss();
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(linearLayout);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog垂直居中显示
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The window width is 80% of the screen; on a 1080-pixel display, 1080 - 1080 * 0.2 = 864.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDisplayMetrics().widthPixels * 0.2);
        // Measuring with unspecified specs yields the content's natural height, which becomes the
        // window height below.
        linearLayout.measure(0, 0);
        //设置窗口高度为包裹内容
        lp.height = linearLayout.getMeasuredHeight();
        lp.alpha = 9.0f; //透明度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private AlbumorVideoRespon respon;

    /**
     * Checks the phone first, then the ID number, and stops at the first failure with a toast, so
     * a request goes out only when both pass. realname, gid and the image keys go into the map
     * returned by getCommonParams rather than into params, after that call has already run.
     */
    private void realnameauth(String gid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));

        if (IDCard.telPhoneNumber(phonetype)) {
            params.put("mobile", phonetype);
        } else {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (IDCard.isLetterDigit(shenfenIDtype)) {
            params.put("idcard", shenfenIDtype);
        } else {
            Toast.makeText(this, "请输入正确身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> head = getCommonParams(params);
        head.put("realname", nametype);
        head.put("gid", gid);
        // The keys the ID-card uploads stored, or "0" when there is none.
        head.put("idcard_back", TextUtils.isEmpty(backCosPathname) ? "0" : backCosPathname);
        head.put("idcard_hold", TextUtils.isEmpty(handleCosPathname) ? "0" : handleCosPathname);
        // The presenter answers through Success or Fail.
        mPresenter.realnameauth(head);
    }

    private void faceAuth() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        mPresenter.faceAuth(getCommonParams(params));
    }

    /**
     * First step of the face path: it checks the ID number, adds ts and token from Config, and
     * adds name after getCommonParams. The phone is checked only later, in realnameauth, so a bad
     * phone is reported after face verification has already succeeded.
     */
    private void getFaceapiParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Config.uid));
        if (IDCard.isLetterDigit(shenfenIDtype)) {
            params.put("idno", shenfenIDtype);
        } else {
            Toast.makeText(this, "请输入正确身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("ts", String.valueOf(Config.ts));
        params.put("token", Config.token);

        Map<String, String> head = getCommonParams(params);
        head.put("name", nametype);
        mPresenter.getFaceapiParams(head);
    }

    /**
     * Sends only the common parameters; the credentials come back through SuccessPhoto.
     */
    private void getCosUploadKey() {
        HashMap<String, String> params = new HashMap<>();
        mPresenter.getCosUploadKey(getCommonParams(params));
    }

    @Override
    public void getDataSuccess() {

    }

    /**
     * Called after a submission is accepted. It marks the form as under review and sets
     * Config.REAL_NAME_STATUS to 0, the status initView treats as in review. Only the Config.sex
     * "1" branch also locks the society field and refreshes name and ID from the views.
     */
    @Override
    public void Success(String msg) {
        if ("1".equals(Config.sex)) {
            nametype = name.getText().toString().trim();
            shenfenIDtype = shenfenID.getText().toString().trim();
            submit.setEnabled(false);
            submit.setText("审核中");
            Config.REAL_NAME_STATUS = 0;
            phone.setEnabled(false);
            name.setEnabled(false);
            shenfenID.setEnabled(false);
            etSociety.setEnabled(false);
        } else {
            submit.setEnabled(false);
            submit.setText("审核中");
            Config.REAL_NAME_STATUS = 0;
            phone.setEnabled(false);
            name.setEnabled(false);
            shenfenID.setEnabled(false);
        }
    }

    @Override
    public void Fail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the temporary credentials in Config, then builds a fresh key
     * "img/<uid>-<Up.data()><two letters>.png"; for example, uid 123 with letters "qk" gives
     * "img/123-" + key + "qk.png". A null response ends the chain without opening the picker.
     */
    @Override
    public void SuccessPhoto(TorageSRespone respone) {
        respone1 = respone;
        if (respone1 != null) {
            Config.tmpSecretId = respone1.getTmpSecretId();
            Config.beginTime = respone1.getStartTime();
            Config.expiredTime = respone1.getExpiredTime();
            Config.sessionToken = respone1.getSessionToken();
            Config.tmpSecretKey = respone1.getTmpSecretKey();

            String key = Up.data();
            String path = "";
            for (int i = 0; i < 2; i++) { // 生成两位随机小写字母
                // Math.random() * 26 lies in [0, 26). Adding 'a' (97) and truncating gives 97 to
                // 122, that is 'a' to 'z'; for example, 0.5 gives 13 + 97 = 110, which is 'n'.
                char c = (char) (Math.random() * 26 + 'a');
                path += c;
            }
            cosPathname = "img/" + Config.uid + "-" + key + path + ".png";
            selectPhoto();
        }
    }

    /**
     * Only shows a toast; the image slot itself is filled in onGetMessage.
     */
    @Override
    public void UploadSuccess(String msg) {
        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();

    }

    /**
     * Single-image gallery pick with a free-form crop frame and with rotation and scaling off; the
     * result returns to onActivityResult under CHOOSE_REQUEST.
     */
    private void selectPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .isWeChatStyle(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .freeStyleCropEnabled(true)
                .isDragFrame(true)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Local path of the cropped image, kept so onGetMessage can show it once the upload event
     * arrives.
     */
    private String path;

    /**
     * Takes the crop output path, since the picker was opened with cropping on. It uploads that
     * file under cosPathname with the region and bucket from respone1, which SuccessPhoto set
     * before opening the picker. A cancelled or empty pick uploads nothing and leaves the slot
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                        LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                        path = localMedia.getCutPath();
                        Up.Upload(2, this, cosPathname, path, respone1.getRegion(), respone1.getBucket());
                    }
                }
                break;

        }
    }

    private Uri uritempFile;

    /**
     * 加载进度条.
     */
    private ProgressDialog progressDlg;

    /*---------刷脸---------*/
    private String keyLicence = Config.WbCloudFacekey;
    private String appID = Config.WbCloudFaceappID;
    private boolean isShowSuccess, isShowFail, isRecordVideo, isPlayVoice, isEnableCloseEyes, isEnableBeauty;
    private String compareType, color;

    /**
     * Any earlier dialog is dismissed before being replaced, so only one spinner exists. The last
     * setCancelable call leaves it non-cancelable by back or by an outside touch.
     */
    private void initProgress() {
        if (progressDlg != null) {
            progressDlg.dismiss();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            progressDlg = new ProgressDialog(this);
        } else {
            progressDlg = new ProgressDialog(this);
            progressDlg.setInverseBackgroundForced(true);
        }
        progressDlg.setMessage("加载中...");
        progressDlg.setIndeterminate(true);
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.setCancelable(true);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDlg.setCancelable(false);
    }

    /**
     * Fixed options for the face SDK: no SDK result pages, video recorded, voice prompts on,
     * closed-eye detection and beauty off, IPv6 off, and comparison against the ID card.
     */
    private void ininFace() {
        color = "black";
        isShowSuccess = false;
        isShowFail = false;
        isRecordVideo = true;//录制视频
        isPlayVoice = true; //设置播放提示音
        isEnableCloseEyes = false; //设置开启闭眼检测
        isEnableBeauty = false;  //设置是否开启SDK内置美颜
        isIpv6 = false;  //设置是否开启ipv6
        compareType = "idCard";  //设置比对类型

        initProgress();
    }

    /**
     * Second step of the face path: starts the SDK in GRADE mode with the agreement number,
     * signature, face id and nonce returned by the server. A null response ends the path without
     * any message.
     */
    @Override
    public void SuccessFaceapiParams(FaceParamsReapon faceParamsReapon) {
        if (faceParamsReapon != null) {
            openCloudFaceService(FaceVerifyStatus.Mode.GRADE,
                    faceParamsReapon.getAgreementNo(),
                    faceParamsReapon.getOpenApiSign(),
                    faceParamsReapon.getFaceId(), faceParamsReapon.getOpenApiNonce());
        }
    }

    /**
     * Chooses the gid the same way as the SDK success handler: "0" for Config.sex "0", otherwise
     * the trimmed society text, or "0" when that is empty.
     */
    @Override
    public void faceAuthSuccess(String s) {
        if ("0".equals(Config.sex)) {
            realnameauth("0");
        } else {
            realnameauth(etSociety.getText().toString().trim().isEmpty() ? "0" : etSociety.getText().toString().trim());
        }
    }

    private boolean isIpv6;

    /**
     * Packs the server parameters into InputData with the uid as user id, adds the display options
     * from ininFace to a Bundle, and logs in to the SDK. Verification starts only after login
     * succeeds.
     */
    public void openCloudFaceService(FaceVerifyStatus.Mode mode, String agreementNo, String openApiSign, String faceId, String openApiNonce) {
        Bundle bundle = new Bundle();
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(faceId, agreementNo, appID, "1.0.0", openApiNonce, String.valueOf(Config.uid), openApiSign, mode, keyLicence);

        bundle.putSerializable("inputData", inputData);
        bundle.putBoolean("showSuccessPage", isShowSuccess);
        bundle.putBoolean("showFailPage", isShowFail);
        bundle.putString("colorMode", color);
        bundle.putBoolean("videoUpload", isRecordVideo);
        bundle.putBoolean("isIpv6", isIpv6);
        bundle.putBoolean("enableCloseEyes", isEnableCloseEyes);
        bundle.putBoolean("playVoice", isPlayVoice); //设置播放提示音
        bundle.putString("compareType", compareType);//设置比对类型
        FaceVerifyConfig.getInstance().enableFaceBeauty(isEnableBeauty);

        WbCloudFaceVerifySdk.getInstance().initSdk(this, bundle, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {

                // Both login outcomes dismiss the progress dialog before going on.
                progressDlg.dismiss();
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(MiBanRealnameActivity.this, new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {

                        if (result != null) {
                            // A successful scan submits through realnameauth, which still
                            // validates phone and ID number and may stop there with a toast.
                            if (result.isSuccess()) {
                                Toast.makeText(MyApplication.getApplication(), "刷脸成功", Toast.LENGTH_SHORT).show();
                                if ("0".equals(Config.sex)) {
                                    realnameauth("0");
                                } else {
                                    realnameauth(etSociety.getText().toString().trim().isEmpty() ? "0" : etSociety.getText().toString().trim());
                                }

                                Log.d(TAG, "刷脸成功! liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                            } else {
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    Log.d(TAG, "刷脸失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) { //对比失败，可以获取活体和比对分数
                                        Log.d(TAG, "对比失败，liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                                    }
                                    Toast.makeText(MyApplication.getApplication(), "刷脸失败!" + error.getDesc(), Toast.LENGTH_LONG).show();
                                } else {
                                    Log.e(TAG, "sdk返回error为空！");
                                }
                            }
                        } else {
                            Log.e(TAG, "sdk返回结果为空！");
                        }
                        // ininFace sets compareType to "idCard", so this log runs only when that
                        // option is changed.
                        if (!compareType.equals("idCard")) {
                            Log.d(TAG, "更新userId");
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                Log.i(TAG, "onLoginFailed!");
                progressDlg.dismiss();
                if (error != null) {
                    Log.d(TAG, "登录失败！domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                    // Parameter errors get their own message; every other login failure shows the
                    // generic one, both with the SDK description appended.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        Toast.makeText(MyApplication.getApplication(), "传入参数有误！" + error.getDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyApplication.getApplication(), "登录刷脸sdk失败！" + error.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e(TAG, "sdk返回error为空！");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
