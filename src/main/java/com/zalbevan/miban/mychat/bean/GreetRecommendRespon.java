/*
 * Pairs a status and a type with one nested Info about a single user, including a text content and
 * a video String.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 推荐打招呼
 */
public class GreetRecommendRespon {
    private int status;
    private int type;
    /**
     * Null when absent, so check it before calling the Info getters.
     */
    private Info info;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private int uid;
        private String nickname;
        private String avatar;
        private int age;
        private String content;
        /**
         * The video is a plain String here, not a nested object.
         */
        private String video;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getAge() {
            return age;
        }

        public String getContent() {
            return content;
        }

        public String getVideo() {
            return video;
        }
    }
}
