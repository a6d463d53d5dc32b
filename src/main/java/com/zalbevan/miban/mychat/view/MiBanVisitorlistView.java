/*
 * Callbacks for a visitor list: Success delivers the whole list of VisitorlistRespone, and Fail
 * delivers a tips string.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.VisitorlistRespone;

import java.util.List;

public interface MiBanVisitorlistView extends IView {
    void Fail(String tips);
    void Success(List<VisitorlistRespone> list);
}
