/*
 * Two callbacks for a video fragment: Success delivers a ZhuboziliaoRespone, and Fail delivers a
 * message string.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;

public interface MiBanVideoFragmentView extends IView {
    void Fail(String msg);

    void Success(ZhuboziliaoRespone zhuboziliaoRespone);
}
