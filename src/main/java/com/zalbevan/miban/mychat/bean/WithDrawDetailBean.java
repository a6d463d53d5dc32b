/*
 * One withdrawal row in which amount, type and time are Strings, while status is an int that reads
 * 0 when never set.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 提现明细
 */
public class WithDrawDetailBean {
    private String cash_gold;
    private String cash_type;
    private int status;
    private String add_time;

    public String getCash_gold() {
        return cash_gold;
    }

    public String getCash_type() {
        return cash_type;
    }

    public int getStatus() {
        return status;
    }

    public String getAdd_time() {
        return add_time;
    }
}
