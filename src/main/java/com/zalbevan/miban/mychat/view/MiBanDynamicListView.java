/*
 * Declares three IView callbacks: SuccessList receives a List of DynamicListRespone items, while
 * LikeSuccess and Fail each receive a String message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.DynamicListRespone;

import java.util.List;

/**
 * 动态管理类
 */
public interface MiBanDynamicListView extends IView {

    void SuccessList(List<DynamicListRespone> data);

    void Fail(String msg);

    //点赞
    void LikeSuccess(String msg);
}
