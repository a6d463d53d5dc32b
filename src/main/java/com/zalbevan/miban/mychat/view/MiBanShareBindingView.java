/*
 * Declares the invite-code binding callbacks: a queried code as InviteCodeBean, the binding result
 * as a message, and failure.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.InviteCodeBean;

/**
 * 邀请码绑定
 */
public interface MiBanShareBindingView extends IView {
    void successQueryCode(InviteCodeBean inviteCodeBean);

    void Success(String msg);

    void Fail(String msg);
}
