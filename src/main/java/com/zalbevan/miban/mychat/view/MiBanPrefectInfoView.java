/*
 * Callbacks giving a message on success or failure, and a TorageSRespone result through a separate
 * success callback.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.TorageSRespone;

public interface MiBanPrefectInfoView extends IView{
    void Success(String msg);
    void Fail(String msg);
    void UpSuccess(TorageSRespone torageSRespone);
}
