/*
 * Holds a single integer, jump, which reads as 0 until set.
 */
package com.zalbevan.miban.mychat.bean;

public class GreetRefuseRespon {

    private int jump;

    public int getJump() {
        return jump;
    }

    public void setJump(int jump) {
        this.jump = jump;
    }
}
