/*
 * Declares the callbacks that an implementing screen receives for request outcomes, and it extends
 * IView, so an implementer must also meet that contract. Each success method takes its own result
 * type, while Fail is the only failure callback and takes a plain string.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.AnchorSendvideoReson;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.ClickGreetingTimeResone;
import com.zalbevan.miban.mychat.bean.V2NewMessageBean;

/**
 * 首页
 */

public interface MiBanShouyeView extends IView {
    /**
     * The only failure callback here; it gets a message string, not a typed response.
     */
    void Fail(String error);

    void Success(V2NewMessageBean v2NewMessageBean);

    /**
     * Reports success as a bare string, unlike the typed results of most other callbacks here.
     */
    void SuccessClick(String s);

    void SuccessAnchorSend(AnchorSendvideoReson anchorSendvideoReson);
    //获取准备时间
    void SuccessTime(ClickGreetingTimeResone responeList);

    //聊天扣费计时成功
    void Chattimesuccess(ChattimeRespone responeList);

    /**
     * The result arrives as a raw string, and this interface does not say how it is read.
     */
    void updateWhiteStatusSuccess(String result);

}
