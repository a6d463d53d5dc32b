/*
 * Holds a parsed ranking response: the ranked entries in list and the caller's own standing in
 * info. Each entry carries a nested Level with a type and a numeric lv. There are no setters or
 * constructors, so the private fields are filled only by code that writes them directly, and the
 * getters return whatever was written, null included.
 */
package com.zalbevan.miban.mychat.richList;

import java.util.List;

/**
 * 排行榜（anchor/v2UserHonor）：榜单 list，和自己的排名信息 info（未上榜时 rank 为 null）
 */
public class RichListRespone {
    private List<ListBean> list;
    private Info info;

    public List<ListBean> getList() {
        return list;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {
        /**
         * rank is a String, so it can be null for a user who is not ranked; callers must check
         * before showing it.
         */
        private String rank;
        private String tips;
        private String diff;

        public String getRank() {
            return rank;
        }

        public String getTips() {
            return tips;
        }

        public String getDiff() {
            return diff;
        }
    }

    public static class ListBean {
        private int uid;
        private String avatar;
        private String nickname;
        private Level level;
        private int vip;
        private int mystery;
        private String online;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public Level getLevel() {
            return level;
        }

        public int getVip() {
            return vip;
        }

        public int getMystery() {
            return mystery;
        }

        public String getOnline() {
            return online;
        }
    }

    public static class Level {
        private int type;
        private int lv;

        public int getType() {
            return type;
        }

        public int getLv() {
            return lv;
        }
    }
}
