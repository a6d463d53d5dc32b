/*
 * Combines the latest system message text with an optional RemindBean about one user. Every
 * RemindBean field, including the uid, is a String.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 新消息
 */
public class V2NewMessageBean {
    /** 最新一条系统消息 */
    private String system_content;
    /** 需要在主页弹出提醒的系统消息（关于某个用户），没有时为 null */
    private RemindBean remind;

    public String getSystem_content() {
        return system_content;
    }

    public RemindBean getRemind() {
        return remind;
    }

    public static class RemindBean {
        /**
         * The uid is a String here, while many other beans keep user ids as ints, so convert
         * before comparing the two.
         */
        private String uid;
        private String avatar;
        private String nickname;
        private String content;

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }
}
