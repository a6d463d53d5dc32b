package com.zalbevan.miban.mychat.bean;

/**
 * 充值用户
 */
public class RechargeUserBean {
}
