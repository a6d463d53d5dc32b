/*
 * Holds a description and a list of earning entries whose fields, including uid and price, are all
 * Strings.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 收益明细
 */
public class ProfitListModel {
    private String desc;
    private List<ProfitItem> list;

    public String getDesc() {
        return desc;
    }

    public List<ProfitItem> getList() {
        return list;
    }

    public static class ProfitItem {
        private String uid;
        private String nickname;
        private String item;
        /**
         * A String, so totals must be parsed before summing; joining two of them with + gives
         * text, not a sum.
         */
        private String total_price;
        private String add_time;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getItem() {
            return item;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
