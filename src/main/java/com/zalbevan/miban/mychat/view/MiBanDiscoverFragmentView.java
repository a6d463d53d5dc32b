/*
 * Declares two IView callbacks: SuccessList receives a List of DiscoverRespone items, and Fail
 * receives a String message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.DiscoverRespone;

import java.util.List;

/**
 * 发现管理类
 */
public interface MiBanDiscoverFragmentView extends IView {

    void SuccessList(List<DiscoverRespone> data);

    void Fail(String msg);

}
