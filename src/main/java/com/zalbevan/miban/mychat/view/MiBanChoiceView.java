/*
 * Delivers the list of choice options, a message after tags are chosen, or a failure message.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ChoiceRespone;

import java.util.List;

/**
 * 选择标签
 */
public interface MiBanChoiceView extends IView {
    void Success(List<ChoiceRespone> choiceRespones);

    void ChoicetagsSuccess(String msg);

    void Fail(String msg);
}
