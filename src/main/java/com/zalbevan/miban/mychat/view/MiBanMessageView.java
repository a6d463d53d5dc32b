/*
 * Reports failure, or success of a white status update, as a message string.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;

public interface MiBanMessageView extends IView {
    void fail(String msg);
    void updateWhiteStatusSuccess(String msg);
}
