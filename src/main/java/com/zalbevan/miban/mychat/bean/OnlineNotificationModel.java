/*
 * Holds a date String and a list of entries whose status is the only field callers can change,
 * through setStatus.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 上线提醒
 */
public class OnlineNotificationModel {
    private String add_date;
    private List<MaleListBean> male_list;

    public String getAdd_date() {
        return add_date;
    }

    public List<MaleListBean> getMale_list() {
        return male_list;
    }

    public static class MaleListBean {
        private int uid;
        private String nickname;
        private int status;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Changes the entry in place, so every holder of the same list object sees the new status.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
