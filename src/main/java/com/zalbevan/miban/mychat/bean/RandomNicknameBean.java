/*
 * Wraps one nickname String, null when never set.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 随机昵称
 */
public class RandomNicknameBean {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
