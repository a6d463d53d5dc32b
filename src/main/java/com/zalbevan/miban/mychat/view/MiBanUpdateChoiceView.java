/*
 * Callbacks for the tag selection page, which deliver the available tags as a list and report a
 * tag add as a string.
 */
package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;
import com.zalbevan.miban.mychat.bean.ChoiceRespone;

import java.util.List;

/**
 * 标签选择页面
 */

public interface MiBanUpdateChoiceView extends IView {
    void Fail(String tips);
    void Success(List<ChoiceRespone> list);
    //添加标签成功
    void ChoicetagsSuccess(String success);
}
