/*
 * One call-history row with read-only getters. The ids, chat type, online flag and status are
 * ints, while second and add_time stay strings.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 通话记录
 */
public class CallRecordBean {
    private int aid;
    /**
     * uid is an int here, while Config.uid is a long.
     */
    private int uid;
    private String avatar;
    private String nickname;
    private String second;
    private String add_time;
    private int chat_type;
    private int is_online;
    private int status;

    public int getAid() {
        return aid;
    }

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSecond() {
        return second;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getChat_type() {
        return chat_type;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getStatus() {
        return status;
    }
}
