/*
 * Holds a list of followed entries, each a Followinfo, which FollowListBean and Fansinfo both
 * extend. None of these classes has setters or a constructor, so any value they hold must be
 * written into the private fields from outside the class. Fields never written keep the Java
 * defaults: 0 for ints and null for Strings, lists and nested objects.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 关注的主播
 */
public class FollowRespone {
    /**
     * Null, not empty, when never filled, so check it before iterating.
     */
    private List<Followinfo> followinfo;

    public List<Followinfo> getFollowinfo() {
        return followinfo;
    }

    /**
     * Adding, renaming or retyping a field here also changes FollowListBean and Fansinfo, because
     * both extend this class.
     */
    public static class Followinfo {
        private int aid;
        private String avatar;
        private String nickname;
        private int sex;
        private int age;
        private String city;
        private String signature;
        private String label;
        private String state;
        private String online;
        private Level level;

        public int getAid() {
            return aid;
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

        public int getAge() {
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
    }

    /** 粉丝一行，字段与关注的一行相同 */
    public static class Fansinfo extends Followinfo {
    }

    /**
     * This is a separate type from the Level classes in the other beans, even though it has the
     * same two ints, so values can't be assigned from one to another.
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
