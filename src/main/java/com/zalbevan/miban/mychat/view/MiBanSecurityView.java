/*
 * Declares the account-security callbacks: a success message or a failure message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;

/**
 * 账号安全
 */
public interface MiBanSecurityView extends IView {
    void Success(String msg);

    void Fail(String msg);
}
