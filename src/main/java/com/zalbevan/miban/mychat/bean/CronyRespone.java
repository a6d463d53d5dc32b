package com.zalbevan.miban.mychat.bean;

/**
 * 密友
 */
public class CronyRespone {
}
