/*
 * Text counterpart of the greeting callbacks, without the TorageSRespone result: a PeizhiRespone
 * list, set and delete messages, and failures.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.PeizhiRespone;

import java.util.List;

public interface MiBanPeizhitextView extends IView {
    void Fail(String msg);
    void GreetSuccess(String msg);
    void GetgreetSuccess(List<PeizhiRespone> peizhiRespones);
    void DelSuccess(String msg);
}
