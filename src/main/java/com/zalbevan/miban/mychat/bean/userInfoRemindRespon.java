package com.zalbevan.miban.mychat.bean;

/**
 * 资料提醒
 */
public class userInfoRemindRespon {
}
