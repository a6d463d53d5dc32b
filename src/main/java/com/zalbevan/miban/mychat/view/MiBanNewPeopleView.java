/*
 * Callbacks for a screen with several result shapes: a FriendsListRespone list, a single
 * FollowRespone, a FollowListBean list, FriendsRespone banner data, and one failure message for
 * all of them.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.FollowListBean;
import com.zalbevan.miban.mychat.bean.FollowRespone;
import com.zalbevan.miban.mychat.bean.FriendsListRespone;
import com.zalbevan.miban.mychat.bean.FriendsRespone;

import java.util.List;

public interface MiBanNewPeopleView extends IView {
    void newPeopleListSuccess(List<FriendsListRespone> friendsListRespone);
    void Success(FollowRespone followRespone);
    void ManSuccess(List<FollowListBean> followListBean);
    void Fail(String msg);
    void bannerSuccess(FriendsRespone friendsRespone);
}
