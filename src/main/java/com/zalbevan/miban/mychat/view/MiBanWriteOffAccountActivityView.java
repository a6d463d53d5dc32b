/*
 * Callbacks for the account write-off screen, with lowercase method names: success takes a
 * WriteOffAccountActivityBean, and fail takes a message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.WriteOffAccountActivityBean;

public interface MiBanWriteOffAccountActivityView extends IView {
    void success(WriteOffAccountActivityBean writeOffBean);

    void fail(String msg);
}
