/*
 * Holds a status and a list of entries. Each entry's select flag is the only field a caller can
 * change, so entries can be marked in place.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 缘分推荐
 */
public class GreetListRespone {
    private int status;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int aid;
        private String avatar;
        private String nickname;

        public int getAid() {
            return aid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Starts false for every entry and changes only through setSelect.
         */
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
