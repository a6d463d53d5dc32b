/*
 * User profile that is Serializable together with its nested Level, so the whole object can be
 * written as one stream.
 */
package com.zalbevan.miban.mychat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户资料
 */
public class YonghuRespone implements Serializable {
    private int uid;
    private String nickname;
    private int sex;
    private int age;
    private String city;
    private String signature;
    private int vip;
    private Level level;
    /**
     * Serializing works only if the runtime list object is itself Serializable, since the List
     * interface is not.
     */
    private List<String> tag_name;

    public int getUid() {
        return uid;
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

    public int getVip() {
        return vip;
    }

    public Level getLevel() {
        return level;
    }

    public List<String> getTag_name() {
        return tag_name;
    }

    /**
     * Must stay Serializable; otherwise, writing a YonghuRespone whose level is non-null throws
     * NotSerializableException.
     */
    public static class Level implements Serializable {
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
