/*
 * Login callbacks with separate success and failure paths for the login itself and for requesting
 * a code.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.LoginRespone;

public interface MiBanPhoneLoginView extends IView{
    void Success(LoginRespone loginRespone);
    void Fail(String msg);
    void CodeSuccess(String msg);
    void CodeFail(String msg);
}
