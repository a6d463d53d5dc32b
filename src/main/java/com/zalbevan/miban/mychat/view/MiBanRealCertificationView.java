/*
 * Delivers an upload's storage response, the real-man status, submit and upload messages, or a
 * failure message to the screen.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.RealManReson;
import com.zalbevan.miban.mychat.bean.TorageSRespone;

/**
 * 真人认证
 */
public interface MiBanRealCertificationView extends IView {
    void Success(TorageSRespone torageSRespone);

    void GetRealManSuccess(RealManReson realManReson);

    void SubRealmanSuccess(String msg);

    void UploadSuccess(String msg);

    void Fail(String msg);
}
