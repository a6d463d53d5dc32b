/*
 * Delivers the face parameter response, a face-auth message, a no-argument data-loaded signal or a
 * failure message to the screen.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.FaceParamsReapon;

/**
 * 认证声明
 */
public interface MiBanAuthStatementView extends IView {
    void SuccessFaceapiParams(FaceParamsReapon faceParamsReapon);

    void faceAuthSuccess(String msg);

    void getDataSuccess();

    void Fail(String msg);
}
