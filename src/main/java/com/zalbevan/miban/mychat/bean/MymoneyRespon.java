/*
 * Balance snapshot in which gold is an int but coin and end_time are Strings, so coin must be
 * parsed before any arithmetic.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 余额
 */
public class MymoneyRespon {
    private int gold;
    private String coin;
    private int vip;
    private String end_time;

    public int getGold() {
        return gold;
    }

    public String getCoin() {
        return coin;
    }

    public int getVip() {
        return vip;
    }

    public String getEnd_time() {
        return end_time;
    }
}
