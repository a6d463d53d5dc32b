/*
 * Declares the callbacks for the related-settings screen: the follow status arrives as a bean, and
 * follow results and failures arrive as messages.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.FollowstatusRespone;

/**
 * 相关设置
 */
public interface MiBanRelevantsettingsView extends IView {
    void Starussuccess(FollowstatusRespone followstatusRespone);

    void Followsuccess(String msg);

    void Fail(String msg);
}
