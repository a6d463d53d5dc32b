/*
 * Callbacks for the user profile page: profile data, a follow action result, a charge-timing
 * result and the follow status, plus a text failure path.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.FollowstatusRespone;
import com.zalbevan.miban.mychat.bean.YonghuRespone;

/**
 * 用户资料页面
 */

public interface MiBanYonghuziliaoView extends IView {
    void Fail(String tips);
    void Success(YonghuRespone yonghuziliaoRespone);
    /**
     * The follow result is a plain string rather than a status object, and the status itself comes
     * through Starussuccess.
     */
    void Followsuccess(String  tips);
    //扣费计时
    void Chattimesuccess(ChattimeRespone chattimeRespone);
    //获取关注状态
    void Starussuccess(FollowstatusRespone  chattimeRespone);
}
