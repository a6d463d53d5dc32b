/*
 * Wraps a single int, tips, which reads 0 until set.
 */
package com.zalbevan.miban.mychat.bean;

public class StrikeUpModel {

    private int tips;

    public int getTips() {
        return tips;
    }

    public void setTips(int tips) {
        this.tips = tips;
    }
}
