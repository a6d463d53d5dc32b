/*
 * Rejects clicks from one source that come less than a second after its last accepted click.
 */
package com.zalbevan.miban.mychat.util.onclickbtf;

/**
 * 一个点击源的上次点击时间；间隔不足 CLICK_DELAY_TIME 算重复点击。
 */
public class OneClick {

    private static final long CLICK_DELAY_TIME = 1000;

    private final String methodName;
    private long lastTime;

    public OneClick(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    //true 表示重复点击，应忽略
    public boolean check() {
        long now = System.currentTimeMillis();
        // lastTime starts at 0, so the first check passes; a click 500 ms after one accepted at t
        // returns true and leaves lastTime at t.
        if (now - lastTime < CLICK_DELAY_TIME) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
