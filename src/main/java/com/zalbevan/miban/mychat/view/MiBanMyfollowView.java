/*
 * Callbacks delivering a FollowListBean list, a failure message, or FriendsRespone banner data;
 * unlike the message follow view there is no follow confirmation.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.FollowListBean;
import com.zalbevan.miban.mychat.bean.FriendsRespone;

import java.util.List;

public interface MiBanMyfollowView extends IView {
    void successFollowList(List<FollowListBean> followListBean);
    void Fail(String msg);
    void successBanner(FriendsRespone friendsRespone);
}
