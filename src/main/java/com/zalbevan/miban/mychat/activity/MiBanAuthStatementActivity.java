/*
 * Runs identity face verification for the user. On submit it asks the server, through
 * MiBanAuthStatementPresenter, for signed face-verification parameters built from the ID number
 * and name passed in the Intent. The presenter answers through SuccessFaceapiParams or Fail. On
 * success, openCloudFaceService logs into the face-verification SDK with those parameters and then
 * starts the face check. A passing check reports success to the server via faceVerifySuccess and
 * opens MiBanMainActivity, while failures are shown as toasts. initView must run first, because it
 * creates the presenter and the progress dialog that later steps use.
 */
package com.zalbevan.miban.mychat.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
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
import com.zalbevan.miban.mychat.bean.FaceParamsReapon;
import com.zalbevan.miban.mychat.presenter.MiBanAuthStatementPresenter;
import com.zalbevan.miban.mychat.view.MiBanAuthStatementView;

import java.util.HashMap;
import java.util.Map;

public class MiBanAuthStatementActivity extends BaseActivity<MiBanAuthStatementPresenter> implements MiBanAuthStatementView {

    private static final String TAG = "MiBanRealnameActivity";
    private ProgressDialog progressDlg;
    private boolean isRecordVideo;
    private boolean isPlayVoice;
    private boolean isShowSuccess;
    private boolean isShowFail;
    private String color;
    private boolean isEnableCloseEyes;
    private boolean isEnableBeauty;
    private boolean isIpv6;
    private String compareType;
    private String idcard;
    private String name;
    /**
     * The SDK licence key and app id come from Config and go unchanged into each SDK session.
     */
    private String keyLicence = Config.WbCloudFacekey;
    private String appID =Config.WbCloudFaceappID;
    @Override
    public int initLayout() {
        return R.layout.activity_auth_statement;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The presenter is created here rather than in init, so the submit click depends on
        // initView having run.
        mPresenter = new MiBanAuthStatementPresenter(this);
        // Both extras are null if the launching screen did not supply them, and they are sent as
        // they are.
        idcard = getIntent().getStringExtra("idcard");
        name = getIntent().getStringExtra("name");
        ininFace();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.toolbar_image, R.id.submit})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_image:
                finish();
                break;
            case R.id.submit:
                //开始人脸核对
                getFaceapiParams();
                break;
        }
    }

    /**
     * Puts uid, idno, ts and token into a map and passes it to getCommonParams. name is added to
     * the returned map afterwards, so it is not among the values that method receives.
     */
    private void getFaceapiParams() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        map.put("idno", idcard);
        map.put("ts", String.valueOf(Config.ts));
        map.put("token", Config.token);
        Map<String, String> params = getCommonParams(map);
        params.put("name", name);
        mPresenter.getFaceapiParams(params);
    }

    /**
     * 完成人脸核对上传结果
     */
    private void faceVerifySuccess() {
        // Only uid goes through getCommonParams here, and this request is how the server learns of
        // the passed check.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Config.uid));
        Map<String, String> params = getCommonParams(map);
        mPresenter.faceVerifySuccess(params);
    }

    /**
     * Any earlier dialog is dismissed before a new one replaces it, so repeated calls leave a
     * single dialog.
     */
    private void initProgress() {
        if (progressDlg != null) {
            progressDlg.dismiss();
        }
        // Both branches create the same dialog, and below ICE_CREAM_SANDWICH the background is
        // also forced inverse.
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
        //dialog不消失
        progressDlg.setCancelable(false);
    }

    /**
     * Sets the fixed options later put into the SDK bundle: black color mode, video upload and
     * voice prompts on, the SDK's success and failure pages off, eye-closing and beauty off,
     * isIpv6 off, and comparison type "idCard".
     */
    private void ininFace() {
        color = "black";
        isRecordVideo = true;
        isShowSuccess = false;
        isShowFail = false;
        isPlayVoice = true;
        isEnableCloseEyes = false;
        isEnableBeauty = false;
        isIpv6 = false;
        compareType = "idCard";
        initProgress();
    }

    @Override
    public void faceAuthSuccess(String authSign) {

    }

    @Override
    public void getDataSuccess() {

    }

    @Override
    public void Fail(String msg) {
        ToastUtil.toastLongMessage(msg);
    }

    @Override
    public void SuccessFaceapiParams(FaceParamsReapon faceParamsReapon) {
        // A null response is ignored, so no SDK session starts and the progress dialog is not
        // shown.
        if (faceParamsReapon!=null) {
            // GRADE mode is always used, and the four values from the server go straight into the
            // SDK input.
            openCloudFaceService(FaceVerifyStatus.Mode.GRADE
                    , faceParamsReapon.getAgreementNo()
                    , faceParamsReapon.getOpenApiSign()
                    , faceParamsReapon.getFaceId()
                    , faceParamsReapon.getOpenApiNonce());
        }
    }

    public void openCloudFaceService(  final FaceVerifyStatus.Mode mode,  String agreementNo,
                                       String openApiSign, String faceId, String openApiNonce) {
        Bundle args = new Bundle();
        // The user id given to the SDK is Config.uid as a string, the same id sent to the server
        // in the parameter request.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                faceId,
                agreementNo,
                appID,
                "1.0.0",
                openApiNonce,
                String.valueOf(Config.uid),
                openApiSign,
                mode,
                keyLicence
        );

        // Each bundle entry carries one of the options set in ininFace under the key the SDK
        // reads.
        args.putSerializable("inputData", inputData);
        args.putBoolean("showSuccessPage", isShowSuccess);
        args.putBoolean("showFailPage", isShowFail);
        args.putString("colorMode", color);
        args.putBoolean("videoUpload", isRecordVideo);
        args.putBoolean("isIpv6", isIpv6);
        args.putBoolean("enableCloseEyes", isEnableCloseEyes);
        args.putBoolean("playVoice", isPlayVoice);
        args.putString("compareType", compareType);
        // Face beauty is set on the FaceVerifyConfig singleton rather than in the bundle, so it
        // holds for later sessions too.
        FaceVerifyConfig.getInstance().enableFaceBeauty(isEnableBeauty);
        // The dialog stays up while the SDK logs in and is dismissed in both the success and the
        // failure callback.
        progressDlg.show();
        WbCloudFaceVerifySdk.getInstance().initSdk(MiBanAuthStatementActivity.this, args, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                progressDlg.dismiss();
                // The face check starts only after a successful login, with this activity as host,
                // and its outcome arrives in onFinish.
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(MiBanAuthStatementActivity.this, new WbCloudFaceVerifyResultListener() {

                    @Override
                    public void onFinish(WbFaceVerifyResult result) {


                        if (result != null) {
                            // On success the server is told first and then the main screen opens.
                            // This activity is not finished, so back returns here.
                            if (result.isSuccess()) {
                                faceVerifySuccess();

                                Toast.makeText(MyApplication.getApplication(), "刷脸成功", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(MiBanAuthStatementActivity.this, MiBanMainActivity.class));
                                Log.d(TAG, "刷脸成功! liveRate=" + result.getLiveRate() +
                                        "; similarity=" + result.getSimilarity());

                            } else {
                                WbFaceError error = result.getError();
                                if (error != null) {
                                    Log.d(TAG, "刷脸失败！domain=" + error.getDomain()
                                            + " ;code= " + error.getCode()
                                            + " ;desc=" + error.getDesc()
                                            + ";reason=" + error.getReason());
                                    // For failures in the compare-server domain the live rate and
                                    // similarity are logged as well.
                                    if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                        Log.d(TAG, "对比失败，liveRate=" + result.getLiveRate() +
                                                "; similarity=" + result.getSimilarity());
                                    }
                                    // Toasts use the application context rather than this
                                    // activity.
                                    Toast.makeText(MyApplication.getApplication(), "刷脸失败!" + error.getDesc(), Toast.LENGTH_LONG).show();


                                } else {
                                    Log.e(TAG, "sdk返回error为空！");
                                }
                            }
                        } else {
                            Log.e(TAG, "sdk返回结果为空！");
                        }
                        // compareType is set to "idCard" in ininFace, so with that setting this
                        // branch does not run.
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
                    Log.d(TAG, "登录失败！domain=" + error.getDomain()
                            + " ;code= " + error.getCode()
                            + " ;desc=" + error.getDesc()
                            + ";reason=" + error.getReason());
                    // A params-domain error gets its own message saying the input values were
                    // wrong, separate from other login failures.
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
}
