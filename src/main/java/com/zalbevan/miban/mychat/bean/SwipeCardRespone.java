/*
 * Carries its own errno and errmsg, the same two String fields as HttpResult, beside a list of
 * card entries.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 缘分卡片
 */
public class SwipeCardRespone {
    private String errno;
    private String errmsg;
    private List<ListBean> list;

    public String getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each card keeps age as a String while uid and auth are ints, and photo is a single String
     * rather than a list.
     */
    public static class ListBean {
        private int uid;
        private String nickname;
        private String photo;
        private String age;
        private String city;
        private String online;
        private String signature;
        /**
         * Reads 0 when never set.
         */
        private int auth;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getOnline() {
            return online;
        }

        public String getSignature() {
            return signature;
        }

        public int getAuth() {
            return auth;
        }
    }
}
