/*
 * Holds an int is_layer flag and a list of day entries. Each entry has a day number, a need_sign
 * int and one nested Prize.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 签到
 */
public class SigninRespone {
    private int is_layer;
    private List<ListBean> list;

    public int getIs_layer() {
        return is_layer;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int sign_day;
        private int need_sign;
        /**
         * Null when never set, so check it before reading it.
         */
        private Prize prize;

        public int getSign_day() {
            return sign_day;
        }

        public int getNeed_sign() {
            return need_sign;
        }

        public Prize getPrize() {
            return prize;
        }
    }

    /**
     * Declared at the top level of SigninRespone, not inside ListBean, so its name is
     * SigninRespone.Prize.
     */
    public static class Prize {
        private int p_id;
        private String p_name;
        private int p_num;

        public int getP_id() {
            return p_id;
        }

        public String getP_name() {
            return p_name;
        }

        public int getP_num() {
            return p_num;
        }
    }
}
