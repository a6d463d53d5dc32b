/*
 * Declares two IView callbacks: Success receives a List of PeizhiRespone entries, and Fail
 * receives a String message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;

import java.util.List;

/**
 * 招呼语管理类之离线礼物
 */
public interface MiBanGreetCommonFragmentView extends IView {

    void Success(List<PeizhiRespone> data);

    void Fail(String msg);

}
