/*
 * Callbacks delivering a list of VisitorlistRespone entries on success, or a message string on
 * failure.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.VisitorlistRespone;

import java.util.List;

public interface MiBanMessageWhoView extends IView {
    void Success(List<VisitorlistRespone> visitorlistRespones);
    void Fail(String msg);
}
