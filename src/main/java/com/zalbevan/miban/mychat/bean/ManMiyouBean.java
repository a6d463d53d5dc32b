/*
 * Read-only profile row for a user in the close-friend list. Its int fields read 0 when unset, and
 * the nested Level is null then.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 密友（男用户）
 */
public class ManMiyouBean {
    private int uid;
    private String avatar;
    private String nickname;
    private int age;
    private String city;
    private String online;
    private int vip;
    private int honor_icon;
    /**
     * Held as an int here, while MiYouBean keeps its miyou_level as a String, so the two can't be
     * compared directly.
     */
    private int miyou_level;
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

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getOnline() {
        return online;
    }

    public int getVip() {
        return vip;
    }

    public int getHonor_icon() {
        return honor_icon;
    }

    public int getMiyou_level() {
        return miyou_level;
    }

    public Level getLevel() {
        return level;
    }

    /**
     * A separate type from the Level classes in other beans, despite the same two ints.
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
