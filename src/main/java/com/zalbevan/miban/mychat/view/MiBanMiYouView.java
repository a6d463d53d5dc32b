/*
 * Callbacks for a list screen with two result shapes, MiYouBean and ManMiyouBean lists, plus a
 * failure message and FriendsRespone banner data.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.ManMiyouBean;
import com.zalbevan.miban.mychat.bean.MiYouBean;

import java.util.List;

public interface MiBanMiYouView extends IView {
    void success(List<MiYouBean> miYouBeans);
    void manSuccess(List<ManMiyouBean> manMiyouBeans);
    void fail(String msg);
    void successBanner(FriendsRespone friendsRespone);
}
