/*
 * Holds a list of system message entries. Each entry has a sender uid and nickname, text, two link
 * Strings, an int type, an int split and a send time String.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 系统消息
 */
public class XitongmessageRespone {
    /**
     * Null when never set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int uid;
        private String nickname;
        private String content;
        private String url;
        private String link;
        private int type;
        private int split;
        /**
         * A String, so ordering by it compares text.
         */
        private String send_time;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getLink() {
            return link;
        }

        public int getType() {
            return type;
        }

        public int getSplit() {
            return split;
        }

        public String getSend_time() {
            return send_time;
        }
    }
}
