/*
 * Declares the search callbacks. Results come as one of two list types, through Success or
 * manSuccess. A chat-time response and a failure message are also delivered.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.FriendsListRespone;
import com.zalbevan.miban.mychat.bean.ManFriendsListRespone;

import java.util.List;

/**
 * 搜索
 */
public interface MiBanSearchDataView extends IView {
    void Success(List<FriendsListRespone> friendsListRespones);

    void manSuccess(List<ManFriendsListRespone> manFriendsListRespones);

    void Chattimesuccess(ChattimeRespone chattimeRespone);

    void Fail(String msg);
}
