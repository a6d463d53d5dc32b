/*
 * Declares the gender-selection callbacks, each of which receives a message string.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;

/**
 * 选择性别
 */
public interface MiBanSelectGenderView extends IView {

    //性别设置成功
    void editGenderSuccess(String msg);

    void Fail(String msg);

}
