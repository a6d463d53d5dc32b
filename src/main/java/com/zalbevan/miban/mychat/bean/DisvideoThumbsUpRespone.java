/*
 * Like state after a tap: an int is_like flag and a string like_num.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 视频点赞
 */
public class DisvideoThumbsUpRespone {
    private int is_like;
    private String like_num;

    public int getIs_like() {
        return is_like;
    }

    public String getLike_num() {
        return like_num;
    }
}
