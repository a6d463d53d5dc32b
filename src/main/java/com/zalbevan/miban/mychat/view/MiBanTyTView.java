/*
 * Callbacks for the fill-in page: a list of TytRespone on success, a tips string on failure, and a
 * charge-timing result.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ChattimeRespone;
import com.zalbevan.miban.mychat.bean.TytRespone;

import java.util.List;

/**
 * 填一填
 */

public interface MiBanTyTView extends IView{
    void Fail(String tips);
    void Success(List<TytRespone> list);
    //扣费计时
    void Chattimesuccess(ChattimeRespone chattimeRespone);
}
