/*
 * System message callbacks: Success takes one XitongmessageRespone even though its parameter is
 * named list, and delSuccess reports a deletion as text.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.XitongmessageRespone;

/**
 * 系统消息
 */

 public interface MiBanXitongmessageView extends IView {
    void Fail(String tips);
    void Success(XitongmessageRespone list);
    void  delSuccess(String s);
}
