/*
 * Declares the callbacks that deliver recharge results to the screen. It has the same names as the
 * diamond-recharge callbacks but lacks showNewDiamondList and Diversionssuccess.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;
import com.zalbevan.miban.mychat.bean.PayRespone;
import com.zalbevan.miban.mychat.bean.RecharRespone;

/**
 * 充值
 */
public interface MiBanRechargeFragmentView extends IView {
    void PayMethodSuccess(PayRespone payRespone);

    void Paysuccess(PayRespone payRespone);

    void Payordersuccess(String msg);

    void PayDiamondlist(RecharRespone recharRespone);

    void balanceSuccess(MymoneyRespon mymoneyRespon);

    void Fail(String msg);
}
