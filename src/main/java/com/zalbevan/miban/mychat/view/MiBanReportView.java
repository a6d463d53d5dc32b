/*
 * Declares the report-screen callbacks: one for success and one for failure, each with a message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;

/**
 * 举报
 */
public interface MiBanReportView extends IView {
    void Success(String msg);

    void Fail(String msg);
}
