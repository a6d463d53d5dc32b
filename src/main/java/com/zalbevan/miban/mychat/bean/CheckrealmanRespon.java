/*
 * Wraps a single int check value, which reads 0 when unset.
 */
package com.zalbevan.miban.mychat.bean;

public class CheckrealmanRespon {

    private int check;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
