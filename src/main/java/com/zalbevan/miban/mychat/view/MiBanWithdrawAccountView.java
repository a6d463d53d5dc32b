/*
 * Callbacks for withdrawal account data: SuccessDetail yields a WithdrawParamModel, and
 * saveSuccess signals a save.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.WithdrawParamModel;

public interface MiBanWithdrawAccountView extends IView {
    void Fail(String tips);
    /**
     * Takes no argument, so it signals completion without any returned data.
     */
    void saveSuccess();
    void SuccessDetail(WithdrawParamModel model);
}
