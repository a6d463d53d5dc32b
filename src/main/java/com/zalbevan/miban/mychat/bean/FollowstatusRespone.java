/*
 * Wraps one int status, which reads 0 when it was never set.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 关注状态
 */
public class FollowstatusRespone {
    private int status;

    public int getStatus() {
        return status;
    }
}
