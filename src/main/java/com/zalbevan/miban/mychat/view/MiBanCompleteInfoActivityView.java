/*
 * Delivers either the loaded info bean or a failure message; unlike the sibling views its methods
 * are lowercase.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.CompleteInfoActivityBean;

/**
 * 完善资料
 */
public interface MiBanCompleteInfoActivityView extends IView {
    void success(CompleteInfoActivityBean completeInfoActivityBean);

    void fail(String msg);
}
