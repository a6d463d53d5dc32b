/*
 * Holds two int values from a charge response, gold and video_time, through plain getters and
 * setters; both stay 0 unless set.
 */
package com.tencent.trtchttp.bean;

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
