/*
 * Holds three int counters or flags, each defaulting to 0 and set or read through plain accessors
 * with no range check, so negative values are stored as given.
 */
package com.zalbevan.miban.mychat.bean;

public class SitBackVideoRequestModel {

    private int is_invalid;//是否退出页面 观众是否提前挂断
    private int online_num;//在线人数
    private int video_num;//视频人数

    public int getIs_invalid() {
        return is_invalid;
    }

    public void setIs_invalid(int is_invalid) {
        this.is_invalid = is_invalid;
    }

    public int getOnline_num() {
        return online_num;
    }

    public void setOnline_num(int online_num) {
        this.online_num = online_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }
}
