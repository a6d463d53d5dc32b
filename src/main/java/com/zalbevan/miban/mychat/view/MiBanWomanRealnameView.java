/*
 * Callbacks for real-name verification, with separate failure paths for the verification code and
 * the main request.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;

/**
 * 女生实名认证
 */

public interface MiBanWomanRealnameView extends IView{
    void Fail(String tips);
    //验证码失败
    void CodeFail(String tips);
    //认证成功
    void Success(String result);
    /**
     * Reports a gender edit result as a string.
     */
    void editGenderSuccess(String success);
    //获取验证码成功
    void CodeSuccess(String success);
    /**
     * Takes no argument, so it only signals that loading finished.
     */
    void getDataSuccess();
}
