/*
 * Result of a right swipe, carrying errno and errmsg, both as strings.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 缘分卡片右滑（喜欢）结果
 */
public class FateToRightRespon {
    private String errno;
    private String errmsg;

    public String getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
