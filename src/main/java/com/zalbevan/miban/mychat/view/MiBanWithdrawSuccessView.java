/*
 * Declares only a failure callback, so this contract has no success callback.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;

public interface MiBanWithdrawSuccessView extends IView {
    void Fail(String tips);
}
