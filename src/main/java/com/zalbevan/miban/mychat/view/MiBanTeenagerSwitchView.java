/*
 * Four callbacks in two pairs, Fail with Success and CodeFail with CodeSuccess, and every argument
 * is a string.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;

public interface MiBanTeenagerSwitchView extends IView {
    void Fail(String error);
    void CodeFail(String error);
    void Success(String  successResult);
    void CodeSuccess(String  success);
}
