/*
 * Holds two ints, gold and check, set and read through plain accessors; both read 0 until set.
 */
package com.zalbevan.miban.mychat.bean;

public class SigngoldCheckRespon {
    private  int gold;
    private  int check;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
