/*
 * Declares four IView callbacks: Success receives a FriendsRespone, SuccessRedEnvelope a
 * RedEnvelopeModel, SuccessNotifyRedEnvelope a NotifyRedEnvelopeModel, and Fail a String message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.NotifyRedEnvelopeModel;
import com.zalbevan.miban.mychat.bean.RedEnvelopeModel;

/**
 * 首页管理类
 */
public interface MiBanFirstFragmentView extends IView {

    void Success(FriendsRespone data);

    void SuccessRedEnvelope(RedEnvelopeModel data);

    void SuccessNotifyRedEnvelope(NotifyRedEnvelopeModel data);

    void Fail(String msg);

}
