/*
 * Declares six IView callbacks: Success and Successup both receive an UpdateRespone,
 * successNoticeData a NoticeBean, and greetmsgSuccess, setFOREGROUNDSuccess and Fail only a
 * String.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.NoticeBean;
import com.zalbevan.miban.mychat.bean.UpdateRespone;

/**
 * 主页管理类
 */
public interface MiBanMainView extends IView {

    void Success(UpdateRespone data);

    void greetmsgSuccess(String msg);

    void successNoticeData(NoticeBean data);
    void Successup(UpdateRespone data);

    void setFOREGROUNDSuccess(String msg);

    void Fail(String msg);

}
