/*
 * Holds two ints, gold and video_time, both 0 when unset.
 */
package com.zalbevan.miban.mychat.bean;

public class GiftChargeRespone {
    private int gold;
    private int video_time;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getVideo_time() {
        return video_time;
    }

    public void setVideo_time(int video_time) {
        this.video_time = video_time;
    }
}
