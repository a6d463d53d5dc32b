/*
 * Declares three IView callbacks: Success receives a TorageSRespone, while UploadSuccess and Fail
 * each receive a String message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.TorageSRespone;

/**
 * 查看动态管理类
 */
public interface MiBanDynamicPutView extends IView {

    void Success(TorageSRespone data);

    //上传动态文件
    void UploadSuccess(String msg);

    void Fail(String msg);

}
