/*
 * Callbacks for an audio greeting screen: a TorageSRespone result, a PeizhiRespone greeting list,
 * messages after a greeting is set or deleted, and a failure message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;
import com.zalbevan.miban.mychat.bean.TorageSRespone;

import java.util.List;

public interface MiBanPeizhiaudioView extends IView {
    void Success(TorageSRespone torageSRespone);
    void Fail(String msg);
    void GreetSuccess(String msg);
    void GetgreetSuccess(List<PeizhiRespone> peizhiRespones);
    void DelSuccess(String msg);
}
