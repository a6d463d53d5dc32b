/*
 * One follower row with uid, profile text, an online flag, a mutual_status value and a nested
 * level. age is a string while sex is an int.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 粉丝
 */
public class FansListBean {
    private int uid;
    private String avatar;
    private String nickname;
    private int sex;
    private String age;
    private String city;
    private String signature;
    private String state;
    private int is_online;
    private int mutual_status;
    private Level level;

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getSignature() {
        return signature;
    }

    public String getState() {
        return state;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getMutual_status() {
        return mutual_status;
    }

    /**
     * The only setter in the class, so mutual_status is the one field that can change after the
     * row is built.
     */
    public void setMutual_status(int mutual_status) {
        this.mutual_status = mutual_status;
    }

    public Level getLevel() {
        return level;
    }

    /**
     * Static nested level holder with an int lv and an int type.
     */
    public static class Level {
        private int lv;
        private int type;

        public int getLv() {
            return lv;
        }

        public int getType() {
            return type;
        }
    }
}
