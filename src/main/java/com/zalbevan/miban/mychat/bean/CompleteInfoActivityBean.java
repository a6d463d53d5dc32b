package com.zalbevan.miban.mychat.bean;

/**
 * 完善资料
 */
public class CompleteInfoActivityBean {
}
