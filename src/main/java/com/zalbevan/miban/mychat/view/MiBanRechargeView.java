/*
 * Declares the recharge callbacks: payment methods and payment results as PayRespone, an order
 * message, the list as RecharRespone through Paylist, and failure.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.PayRespone;
import com.zalbevan.miban.mychat.bean.RecharRespone;

/**
 * 充值
 */
public interface MiBanRechargeView extends IView {
    void PayMethodSuccess(PayRespone payRespone);

    void Paysuccess(PayRespone payRespone);

    void Payordersuccess(String msg);

    void Paylist(RecharRespone recharRespone);

    void Fail(String msg);
}
