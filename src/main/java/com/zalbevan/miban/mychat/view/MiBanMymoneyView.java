/*
 * Callbacks delivering a MymoneyRespon on success, or a message string on failure.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.MymoneyRespon;

public interface MiBanMymoneyView extends IView {
    void Success(MymoneyRespon smindexRespone);
    void Fail(String msg);
}
