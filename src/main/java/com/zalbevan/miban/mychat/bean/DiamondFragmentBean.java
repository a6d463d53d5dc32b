/*
 * Recharge screen data: the balance, a bind flag, a selected value and the list of purchasable
 * packages.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 钻石充值列表
 */
public class DiamondFragmentBean {
    private int balance;
    private int is_bind;
    private int selected;
    private List<ListBean> list;

    public int getBalance() {
        return balance;
    }

    public int getIs_bind() {
        return is_bind;
    }

    public int getSelected() {
        return selected;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One package. order_amount is an int while discount_amount is a double, so discounted amounts
     * may carry decimals. The two msg strings are display text.
     */
    public static class ListBean {
        private int pid;
        private int order_amount;
        private double discount_amount;
        private String gold_msg;
        private String msg;

        public int getPid() {
            return pid;
        }

        public int getOrder_amount() {
            return order_amount;
        }

        public double getDiscount_amount() {
            return discount_amount;
        }

        public String getGold_msg() {
            return gold_msg;
        }

        public String getMsg() {
            return msg;
        }
    }
}
