/*
 * Declares the callbacks for the recommend screen: banner data as FriendsRespone, the recommended
 * users as a list, a chat-time response, and a failure message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.ManFriendsListRespone;

import java.util.List;

/**
 * 推荐
 */
public interface MiBanRecommendView extends IView {
    void successBanner(FriendsRespone friendsRespone);

    void success(List<ManFriendsListRespone> manFriendsListRespones);

    void Chattimesuccess(ChattimeRespone chattimeRespone);

    void fail(String msg);
}
