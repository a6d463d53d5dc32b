/*
 * Callbacks delivering a FansListBean list on success, or a message string on failure.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.FansListBean;

import java.util.List;

public interface MiBanMyfansView extends IView {
    void successFansList(List<FansListBean> fnasListBean);
    void Fail(String msg);
}
