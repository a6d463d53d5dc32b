/*
 * Profile row for an anchor keyed by aid. It shares most fields with FollowRespone.Followinfo but
 * does not extend it, so the two types can't be mixed.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 密友（主播）
 */
public class MiYouBean {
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
    /**
     * A String, unlike the int miyou_level in ManMiyouBean, so compare it as text or parse it
     * first.
     */
    private String miyou_level;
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

    public String getMiyou_level() {
        return miyou_level;
    }

    public Level getLevel() {
        return level;
    }

    /**
     * Distinct from every other Level class here, even though the fields are the same.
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
