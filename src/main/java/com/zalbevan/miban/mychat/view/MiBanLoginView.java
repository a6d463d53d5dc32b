/*
 * Declares two IView callbacks: Success receives a LoginRespone, and Fail receives a String
 * message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.LoginRespone;

/**
 * 登录管理类
 */
public interface MiBanLoginView extends IView {

    void Success(LoginRespone data);

    void Fail(String msg);

}
