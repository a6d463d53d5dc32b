/*
 * One visitor row: an int aid, an avatar, a nickname, an int online flag and add_time, which is a
 * String, so sorting by it compares text.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 访客
 */
public class VisitorlistRespone {
    private int aid;
    private String avatar;
    private String nickname;
    private int is_online;
    private String add_time;

    public int getAid() {
        return aid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIs_online() {
        return is_online;
    }

    public String getAdd_time() {
        return add_time;
    }
}
