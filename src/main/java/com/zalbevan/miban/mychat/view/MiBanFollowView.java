package com.zalbevan.miban.mychat.view;

import com.zalbevan.miban.mychat.base.activity.IView;

/**
 * 关注管理类
 */
public interface MiBanFollowView extends IView {

}
