/*
 * Avatar upload callbacks: the upload result arrives as TorageSRespone, and failures arrive as a
 * tips string.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.TorageSRespone;

public interface MiBanWomanUploadHeadView extends IView {
    void Fail(String tips);
    //头像上传成功
    void UpSuccess(TorageSRespone torageSRespone);
}
