/*
 * Declares eight IView callbacks, each with one argument: a FriendsRespone, lists of
 * FriendsListRespone and ManFriendsListRespone, a MatchAnchorsAvatarRespone, a ChattimeRespone and
 * a SigngoldCheckRespon, while SigngoldSuccess and Fail receive only a String.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.FriendsListRespone;
import com.zalbevan.miban.mychat.bean.FriendsRespone;
import com.zalbevan.miban.mychat.bean.ManFriendsListRespone;
import com.zalbevan.miban.mychat.bean.MatchAnchorsAvatarRespone;
import com.zalbevan.miban.mychat.bean.SigngoldCheckRespon;

import java.util.List;

/**
 * 满天星管理类
 */
public interface MiBanFriendsFragmentView extends IView {

    void Success(FriendsRespone data);

    /**
     * SuccessList and SuccessManList differ only in the element type of the list they deliver.
     */
    void SuccessList(List<FriendsListRespone> data);

    void SuccessManList(List<ManFriendsListRespone> data);

    //主播随机获取访客头像
    void VisitorSuccess(MatchAnchorsAvatarRespone matchAnchorsAvatarRespone);

    //接听时长计算
    void Chattimesuccess(ChattimeRespone cr);

    //签到状态
    void SigngoldCheckSuccess(SigngoldCheckRespon data);

    //获取每天签到金币
    void SigngoldSuccess(String msg);

    void Fail(String msg);

}
