/*
 * Callbacks for the host profile page, with the same shape as the user profile view, but the
 * profile data arrives as a ZhuboziliaoRespone.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.FollowstatusRespone;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;

/**
 * 主播资料页面
 */

public interface MiBanZhuboziliaoView extends IView {
    void Fail(String tips);
    void Success(ZhuboziliaoRespone zhuboziliaoRespone);
    void  Followsuccess(String tips);
    /**
     * Receives the charge-timing result as the same ChattimeRespone type that several other views
     * use.
     */
    void Chattimesuccess(ChattimeRespone chattimeRespone);
    //获取关注状态
    void Starussuccess(FollowstatusRespone  chattimeRespone);
}
