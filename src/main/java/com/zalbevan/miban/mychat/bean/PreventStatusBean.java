/*
 * Wraps a single int status that reads 0 when never set.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 防骚扰状态
 */
public class PreventStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
