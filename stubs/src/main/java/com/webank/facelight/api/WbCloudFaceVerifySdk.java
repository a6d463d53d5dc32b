// Stand-in for the not-served WeBank face-verify SDK (com.webank.facelight): WeBank's face-verify cloud cannot
// be reached from this build, so the SDK login always fails (after checking the input data like the real SDK)
// and no face check can pass. Answers come back on the main thread.
package com.webank.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    public static class InputData implements Serializable {

        private final String faceId;
        private final String agreementNo;
        private final String openApiAppId;
        private final String openApiAppVersion;
        private final String openApiNonce;
        private final String openApiUserId;
        private final String openApiSign;
        private final FaceVerifyStatus.Mode verifyMode;
        private final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        boolean isComplete() {
            return !TextUtils.isEmpty(faceId) && !TextUtils.isEmpty(agreementNo) && !TextUtils.isEmpty(openApiAppId)
                    && !TextUtils.isEmpty(openApiAppVersion) && !TextUtils.isEmpty(openApiNonce)
                    && !TextUtils.isEmpty(openApiUserId) && !TextUtils.isEmpty(openApiSign)
                    && verifyMode != null && !TextUtils.isEmpty(keyLicence);
        }
    }

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle bundle, final WbCloudFaceVerifyLoginListener listener) {
        Object data = bundle == null ? null : bundle.getSerializable("inputData");
        final WbFaceError error;
        if (!(data instanceof InputData) || !((InputData) data).isComplete()) {
            error = new WbFaceError("WBFaceErrorDomainParams", "11000", "传入参数为空", "inputData is missing or incomplete");
        } else {
            error = new WbFaceError("WBFaceErrorDomainLoginNetwork", "21100", "网络异常",
                    "the face-verify service cannot be reached");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginFailed(error);
            }
        });
    }

    /**
     * Unlike the real SDK, which opens its face-capture screen, this stub shows nothing and always
     * posts a failed result with empty live rate and similarity, whether or not initSdk was called
     * first.
     */
    public void startWbFaceVerifySdk(Context context, final WbCloudFaceVerifyResultListener listener) {
        final WbFaceError error = new WbFaceError("WBFaceErrorDomainNativeProcess", "41000", "未登录",
                "startWbFaceVerifySdk called without a successful initSdk");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(new WbFaceVerifyResult(false, "", "", error));
            }
        });
    }
}
