/*
 * Declares the callbacks that deliver diamond-recharge results to the screen: payment methods, the
 * payment and order outcomes, the balance, a VIP diversions response, and failures as message
 * strings.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.DiamondFragmentBean;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;
import com.zalbevan.miban.mychat.bean.PayRespone;
import com.zalbevan.miban.mychat.bean.RecharRespone;
import com.zalbevan.miban.mychat.bean.VipDiversionsRespone;

/**
 * 充值钻石
 */
public interface MiBanRechargeDiamondFragmentView extends IView {
    void PayMethodSuccess(PayRespone payRespone);

    void Paysuccess(PayRespone payRespone);

    void Payordersuccess(String msg);

    /**
     * PayDiamondlist and showNewDiamondList both carry the diamond list, each as a different bean
     * type.
     */
    void PayDiamondlist(RecharRespone recharRespone);

    void showNewDiamondList(DiamondFragmentBean diamondFragmentBean);

    void balanceSuccess(MymoneyRespon mymoneyRespon);

    void Diversionssuccess(VipDiversionsRespone vipDiversionsRespone);

    void Fail(String msg);
}
