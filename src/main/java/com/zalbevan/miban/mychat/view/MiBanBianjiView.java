/*
 * Delivers a plain success message, an upload's storage response, the loaded profile details or a
 * failure message to the editing screen.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.MyinformationRespone;
import com.zalbevan.miban.mychat.bean.TorageSRespone;

/**
 * 编辑资料
 */
public interface MiBanBianjiView extends IView {
    void Success(String msg);

    void UpSuccess(TorageSRespone torageSRespone);

    void SuccessDetail(MyinformationRespone myinformationRespone);

    void Fail(String msg);
}
