/*
 * Callbacks for the recharge screen, covering recharge options, balance, ordinary and VIP orders,
 * payment data, remaining VIP days and the full type list. Paysuccess and PayMethodSuccess both
 * take PayRespone, so an implementer can tell the two results apart only by which method was
 * called.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;
import com.zalbevan.miban.mychat.bean.PayRespone;
import com.zalbevan.miban.mychat.bean.RecharRespone;
import com.zalbevan.miban.mychat.bean.VipDiversionsRespone;

/**
 * desc :充值
 */

public interface MiBanVipView extends IView {
    /**
     * The interface's only failure callback; it receives a message string.
     */
    void Fail(String msg);
    //可选充值类型
    void Paylist(RecharRespone recharRespone);
    //余额
    void balanceSuccess(MymoneyRespon mymoneyRespon);
    //普通充值
    void Payordersuccess(String s);
    //VIP开通产生的数据
    void Paysuccess(PayRespone payRespone);
    //用于支付
    void PayMethodSuccess(PayRespone payRespone);
    //剩余vip天数
    void  Success(FriendsRespone friendsRespone);
    //全部类型获取成功
    void Diversionssuccess(VipDiversionsRespone diversionsRespone);
}
