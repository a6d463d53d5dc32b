/*
 * Declares three IView callbacks: SuccessList receives a List of DynamicListRespone items, while
 * DelSuccess and Fail each receive just a String message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.DynamicListRespone;

import java.util.List;

/**
 * 自己发布的动态管理类
 */
public interface MiBanDynamicListselfView extends IView {

    //动态列表
    void SuccessList(List<DynamicListRespone> data);

    //删除动态
    void DelSuccess(String msg);

    void Fail(String msg);

}
