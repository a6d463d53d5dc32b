/*
 * Callbacks for video authentication: Success receives a TorageSRespone, and UploadSuccess reports
 * the upload result as a string.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.TorageSRespone;

public interface MiBanVideoAuthenticationView extends IView  {
    void Fail(String msg);

    void Success(TorageSRespone torageSRespone);

    void UploadSuccess(String msg);
}
