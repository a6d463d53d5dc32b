/*
 * Delivers the profile response, a chat-time response, a WeChat result message or a failure
 * message to the contact screen.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;

/**
 * 联系方式
 */
public interface MiBanContactFragmentView extends IView {
    void Success(ZhuboziliaoRespone zhuboziliaoRespone);

    void Chattimesuccess(ChattimeRespone chattimeRespone);

    void Wechatsuccess(String msg);

    void Fail(String msg);
}
