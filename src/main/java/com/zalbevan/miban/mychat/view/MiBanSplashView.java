/*
 * Callback contract for the splash flow, covering the configuration fetch, the version update,
 * login and notice results. Failures are split: per its Javadoc, Fail serves the configuration
 * fetch, while failLogin reports login errors.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.LoginRespone;
import com.zalbevan.miban.mychat.bean.MobileParamBean;
import com.zalbevan.miban.mychat.bean.NoticeBean;
import com.zalbevan.miban.mychat.bean.UpdateRespone;

public interface MiBanSplashView extends IView {
    /**
     * 获取小配置网络调用失败
     *
     * @param msg 失败原因
     */
    void Fail(String msg);

    /**
     * 获取小配置网络调用成功
     *
     * @param mobileParamBean 返回值
     */
    void Success(MobileParamBean mobileParamBean);

    //普通版本更新
    void Successup(UpdateRespone updateRespone);

    /**
     * Delivers the login response, and failLogin is its failure counterpart.
     */
    void successLoginResponse(LoginRespone loginRespone);

    /**
     * Login failures come here instead of Fail, so an implementer must handle both paths.
     */
    void failLogin(String msg);

    void successNoticeData(NoticeBean noticeBean);//公告回调
}
