/*
 * Declares the callbacks for the recharge host screen: the account balance, a GetNewWechatAppId
 * response, or a failure message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.GetNewWechatAppId;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;

/**
 * 充值
 */
public interface MiBanRechargeFragmentActivityView extends IView {
    void balanceSuccess(MymoneyRespon mymoneyRespon);

    void getAppidSuccess(GetNewWechatAppId getNewWechatAppId);

    void Fail(String msg);
}
