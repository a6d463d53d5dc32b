/*
 * Declares the callbacks that deliver recharge feedback results to the screen: one passes a
 * response object, two pass message strings.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.TorageSRespone;

/**
 * 充值反馈
 */
public interface MiBanRechareFeedBackView extends IView {
    void FeedBackUpSuccess(TorageSRespone torageSRespone);

    void FeedBackPaySuccess(String msg);

    void FeedBackFail(String msg);
}
