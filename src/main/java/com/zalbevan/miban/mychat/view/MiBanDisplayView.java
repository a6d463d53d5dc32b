/*
 * Declares four IView callbacks: followStatusSuccess receives a FollowstatusRespone, while
 * followSuccess, greetmsgSuccess and Fail each receive only a String message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.FollowstatusRespone;

public interface MiBanDisplayView extends IView {
    //主播判断是否关注该会员
    void followStatusSuccess(FollowstatusRespone far);

    //男会员关注主播
    void followSuccess(String msg);

    //主播通过招呼语进行回复
    void greetmsgSuccess(String msg);

    void Fail(String msg);
}
