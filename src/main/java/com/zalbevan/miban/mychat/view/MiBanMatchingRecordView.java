/*
 * Declares three IView callbacks: successList receives a single MatchingRecordModel rather than a
 * list, Chattimesuccess a ChattimeRespone, and failMsg a String message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.MatchingRecordModel;

/**
 * 接听音视频记录
 */
public interface MiBanMatchingRecordView extends IView {

    void successList(MatchingRecordModel bean);

    //接听时长计算
    void Chattimesuccess(ChattimeRespone cr);

    void failMsg(String msg);
}
