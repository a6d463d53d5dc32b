/*
 * Describes one anchor with profile text, a level, a list of tag names and one nested Video with
 * like data. It is read-only to callers, and unset fields keep their Java defaults.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 主播列表
 */
public class FriendsListRespone {
    private int aid;
    private String avatar;
    private String avatar_small;
    private String nickname;
    private int sex;
    /**
     * Age is a String here, unlike the int age in most other profile beans, so parse it before any
     * arithmetic.
     */
    private String age;
    private String city;
    private String signature;
    private String label;
    private String state;
    private String online;
    private Level level;
    /**
     * Null when never set, so check it before iterating.
     */
    private List<String> tag_name;
    private Video video;

    public int getAid() {
        return aid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_small() {
        return avatar_small;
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

    public String getLabel() {
        return label;
    }

    public String getState() {
        return state;
    }

    public String getOnline() {
        return online;
    }

    public Level getLevel() {
        return level;
    }

    public List<String> getTag_name() {
        return tag_name;
    }

    public Video getVideo() {
        return video;
    }

    /**
     * A distinct type from the other beans' Level classes with the same fields, so it can't be
     * assigned to them.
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

    /**
     * Holds the like flag as an int but the like count as a String. The count must be parsed
     * before it can be incremented.
     */
    public static class Video {
        private int vid;
        private String url;
        private int is_like;
        private String like_num;

        public int getVid() {
            return vid;
        }

        public String getUrl() {
            return url;
        }

        public int getIs_like() {
            return is_like;
        }

        public String getLike_num() {
            return like_num;
        }
    }
}
