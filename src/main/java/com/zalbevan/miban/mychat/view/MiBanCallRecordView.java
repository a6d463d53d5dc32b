/*
 * Delivers the call record list, a chat-time response or a failure message to the screen.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.CallRecordBean;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;

import java.util.List;

/**
 * 通话记录
 */
public interface MiBanCallRecordView extends IView {
    void Success(List<CallRecordBean> callRecordBeans);

    void Chattimesuccess(ChattimeRespone chattimeRespone);

    void Fail(String msg);
}
