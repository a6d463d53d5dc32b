/*
 * Income and expense history as a list of Info rows for a multi-type list adapter.
 */
package com.zalbevan.miban.mychat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 收支明细
 */
public class ExpenseCalendarRespone {
    private List<Info> info;

    public List<Info> getInfo() {
        return info;
    }

    /**
     * Inner and not static, so creating an Info needs an enclosing instance. getItemType reports
     * itemType, which stays 0 until setItemType is called, and the constructor sets only month.
     */
    public class Info implements MultiItemEntity {
        private int itemType;
        private String month;
        private String r_name;
        private String add_time;
        private int num;

        public Info(String month) {
            this.month = month;
        }

        public String getMonth() {
            return month;
        }

        public String getR_name() {
            return r_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getNum() {
            return num;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
