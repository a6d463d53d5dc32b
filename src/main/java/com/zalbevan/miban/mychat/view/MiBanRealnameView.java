/*
 * Delivers a success message, a photo upload's storage response, an upload message, the face
 * parameter response, a face-auth message, a data-loaded signal or a failure message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.FaceParamsReapon;
import com.zalbevan.miban.mychat.bean.TorageSRespone;

/**
 * 实名认证
 */
public interface MiBanRealnameView extends IView {
    void Success(String msg);

    void SuccessPhoto(TorageSRespone torageSRespone);

    void UploadSuccess(String msg);

    void SuccessFaceapiParams(FaceParamsReapon faceParamsReapon);

    void faceAuthSuccess(String msg);

    void getDataSuccess();

    void Fail(String msg);
}
