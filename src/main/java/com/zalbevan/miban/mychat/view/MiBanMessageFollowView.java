/*
 * Same shape as the fans-screen callbacks but for a follow list: the list, a failure message, a
 * follow confirmation, and FriendsRespone banner data.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.FollowListBean;
import com.zalbevan.miban.mychat.bean.FriendsRespone;

import java.util.List;

public interface MiBanMessageFollowView extends IView {
    void successFollowList(List<FollowListBean> followListBean);
    void Fail(String msg);
    void Followsuccess(String msg);
    void successBanner(FriendsRespone friendsRespone);
}
