/*
 * Two ints, type and num, each reading 0 when never set.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 红包结果
 */
public class NotifyRedEnvelopeModel {
    private int type;
    private int num;

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }
}
