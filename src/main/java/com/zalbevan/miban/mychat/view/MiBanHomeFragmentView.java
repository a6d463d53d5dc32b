package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;

/**
 * 主播个人管理类
 */
public interface MiBanHomeFragmentView extends IView {

}
