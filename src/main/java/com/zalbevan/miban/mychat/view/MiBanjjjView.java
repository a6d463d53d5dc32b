package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.jjj;

/**
 * This view receives either a failure message or the returned jjj object.
 */
public interface MiBanjjjView extends IView {
    /**
     * @param msg 失败原因
     */
    void Fail(String msg);

    /**
     * @param msg 返回值
     */
    void Success(jjj msg);
}
