/*
 * Withdrawal outcome callbacks, where both success and failure arrive as plain strings.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;

/**
 * 提现
 */
public interface MiBanWithDrawView extends IView {
    void Fail(String msg);

    void Success(String success);
}
