/*
 * Keeps code-request results apart from the main action's results, each with a success and a
 * failure message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;

/**
 * 绑定手机
 */
public interface MiBanBindingPhoneView extends IView {
    void CodeSuccess(String msg);

    void CodeFail(String msg);

    void Success(String msg);

    void Fail(String msg);
}
