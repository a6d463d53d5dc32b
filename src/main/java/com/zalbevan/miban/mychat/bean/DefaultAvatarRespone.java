package com.zalbevan.miban.mychat.bean;

/**
 * 默认头像
 */
public class DefaultAvatarRespone {
}
