/*
 * Holds one integer, mystery, which reads 0 until set.
 */
package com.zalbevan.miban.mychat.bean;

public class MysteryStatusBean {

    private int mystery;

    public int getMystery() {
        return mystery;
    }

    public void setMystery(int mystery) {
        this.mystery = mystery;
    }
}
