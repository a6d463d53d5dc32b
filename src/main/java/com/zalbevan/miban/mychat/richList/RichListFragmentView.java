/*
 * Callbacks the presenter uses to hand a ranking response or a failure message to the screen.
 */
package com.zalbevan.miban.mychat.richList;

import com.zalbevan.miban.mychat.base.activity.IView;

public interface RichListFragmentView extends IView {
  //获取排行榜详细列表
  void SuccessList(RichListRespone respone);

  void Fail(String string);
}
