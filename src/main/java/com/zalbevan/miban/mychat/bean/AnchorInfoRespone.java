/*
 * Read-only pair of avatar and nickname strings for an anchor.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 主播信息
 */
public class AnchorInfoRespone {
    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
