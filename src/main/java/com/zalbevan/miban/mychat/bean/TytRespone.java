/*
 * One anchor result with an id, an avatar, a nickname, an int age, an int gold and a video String.
 * Unset ints read 0 and unset Strings are null.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 摇一摇
 */
public class TytRespone {
    private int aid;
    private String avatar;
    private String nickname;
    private int age;
    private int gold;
    private String video;

    public int getAid() {
        return aid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getAge() {
        return age;
    }

    public int getGold() {
        return gold;
    }

    public String getVideo() {
        return video;
    }
}
