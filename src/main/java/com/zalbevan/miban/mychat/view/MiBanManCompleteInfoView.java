/*
 * Declares four IView callbacks: UpSuccess receives a TorageSRespone, successNickname a
 * RandomNicknameBean, and Success and Fail each just a String message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.RandomNicknameBean;
import com.zalbevan.miban.mychat.bean.TorageSRespone;

/**
 * 完成登入类
 */
public interface MiBanManCompleteInfoView extends IView {

    void Success(String msg);

    void UpSuccess(TorageSRespone data);

    void successNickname(RandomNicknameBean data);

    void Fail(String msg);

}
