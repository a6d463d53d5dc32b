/*
 * Callbacks for completing profile info: an avatar upload result as TorageSRespone, the info
 * submit result as a string, and a random nickname bean.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.RandomNicknameBean;
import com.zalbevan.miban.mychat.bean.TorageSRespone;

public interface MiBanWomanCompleteInfoView extends IView {
    void Fail(String tips);

    //头像上传成功
    void UpSuccess(TorageSRespone torageSRespone);

    //上传信息数据是否成功
    void  Success(String  msg);

    //获取随机昵称成功
    void successNickname(RandomNicknameBean randomNicknameBean);


}
