/*
 * Declares two IView callbacks: Chattimesuccess receives a ChattimeRespone, and Fail receives a
 * String message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;

/**
 * 接听审核类
 */
public interface MiBanJietingView extends IView {

   /*接听时长计算*/
    void Chattimesuccess(ChattimeRespone cr);


    void Fail(String msg);

}
