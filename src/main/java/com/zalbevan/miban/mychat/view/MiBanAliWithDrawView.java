/*
 * Delivers a success message, the loaded withdrawal parameters or a failure message to the screen.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.WithdrawParamModel;

/**
 * 支付宝提现
 */
public interface MiBanAliWithDrawView extends IView {
    void Success(String msg);

    void SuccessDetail(WithdrawParamModel model);

    void Fail(String msg);
}
