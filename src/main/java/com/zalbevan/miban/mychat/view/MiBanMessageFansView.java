/*
 * Callbacks for a screen showing a fans list: the list itself, a failure message, a follow
 * confirmation, and banner data as a FriendsRespone.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.FansListBean;
import com.zalbevan.miban.mychat.bean.FriendsRespone;

import java.util.List;

public interface MiBanMessageFansView extends IView {
    void successFansList(List<FansListBean> fnasListBean);
    void Fail(String msg);
    void Followsuccess(String msg);
    void successBanner(FriendsRespone friendsRespone);
}
