package com.zalbevan.miban.mychat.base.activity;

/**
 * 所有界面接口的基础接口
 */
public interface IView {
}
