/*
 * Callbacks for a screen receiving MyinformationRespone data, a CheckrealmanRespon result,
 * SigninRespone sign-in data, a message after signing in, and one shared failure message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.CheckrealmanRespon;
import com.zalbevan.miban.mychat.bean.MyinformationRespone;
import com.zalbevan.miban.mychat.bean.SigninRespone;

public interface MiBanMyView extends IView {
    void Success(MyinformationRespone myinformationRespone);
    void Fail(String msg);
    void CheckrealManSuccess(CheckrealmanRespon checkrealmanRespon);
    void signSuccess(SigninRespone singnrespone);
    void signSigninSuccess(String msg);
}
