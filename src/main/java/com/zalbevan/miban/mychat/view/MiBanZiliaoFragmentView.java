/*
 * Callbacks for a profile fragment that loads profile data and a dynamic list, and reports like,
 * WeChat and charge-timing results.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.DynamicListRespone;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;

import java.util.List;

public interface MiBanZiliaoFragmentView extends IView {
    void Fail(String msg);

    void Success(ZhuboziliaoRespone zhuboziliaoRespone);
    /**
     * Delivers the list of DynamicListRespone items separately from the profile data passed to
     * Success.
     */
    void SuccessList(List<DynamicListRespone> list);
    /**
     * The like result arrives only as a message string.
     */
    void  LikeSuccess(String msg);
    //微信获取成功
    void  Wechatsuccess(String msg);
    //扣费计时
    void Chattimesuccess(ChattimeRespone chattimeRespone);
}
