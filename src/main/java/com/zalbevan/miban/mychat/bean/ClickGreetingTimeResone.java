package com.zalbevan.miban.mychat.bean;

/**
 * 打招呼时间
 */
public class ClickGreetingTimeResone {
}
